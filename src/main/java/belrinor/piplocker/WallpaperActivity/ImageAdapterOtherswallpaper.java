/*
 * The Others wallpapers, wal_46 to wal_60, in ImageAdapterFeaturedwallpaper's grid cells.
 */
package belrinor.piplocker.WallpaperActivity;

import android.content.Context;

import belrinor.piplocker.R;

public class ImageAdapterOtherswallpaper extends ImageAdapterFeaturedwallpaper {

    public ImageAdapterOtherswallpaper(Context c) {
        super(c);
        // This replaces the inherited Featured array after super(c) has run. getCount and getView
        // read the field on each call, so position 0 shows wal_46 and position 14 shows wal_60.
        wallpaperThumbIntegers = new Integer[]{
                R.drawable.wal_46, R.drawable.wal_47, R.drawable.wal_48, R.drawable.wal_49, R.drawable.wal_50,
                R.drawable.wal_51, R.drawable.wal_52, R.drawable.wal_53, R.drawable.wal_54, R.drawable.wal_55,
                R.drawable.wal_56, R.drawable.wal_57, R.drawable.wal_58, R.drawable.wal_59, R.drawable.wal_60
        };
    }
}
