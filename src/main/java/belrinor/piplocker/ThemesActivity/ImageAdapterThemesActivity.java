/*
 * The previews of ThemesActivity's grid, one per slide screen in SlideScreenNo order: position n
 * is SlideScreen(n+1). ShowWallpaperThemes shows the tapped one full size. The grid cells are the
 * wallpaper grids' own.
 */
package belrinor.piplocker.ThemesActivity;

import android.content.Context;

import belrinor.piplocker.R;
import belrinor.piplocker.WallpaperActivity.ImageAdapterFeaturedwallpaper;

public class ImageAdapterThemesActivity extends ImageAdapterFeaturedwallpaper {

    public ImageAdapterThemesActivity(Context c) {
        super(c);
        wallpaperThumbIntegers = new Integer[]{
                R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3,
                R.drawable.theme_4, R.drawable.theme_5, R.drawable.theme_6
        };
    }
}
