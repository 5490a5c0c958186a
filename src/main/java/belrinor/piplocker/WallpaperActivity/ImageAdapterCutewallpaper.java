/*
 * The Cute wallpapers, wal_31 to wal_45, in ImageAdapterFeaturedwallpaper's grid cells.
 */
package belrinor.piplocker.WallpaperActivity;

import android.content.Context;

import belrinor.piplocker.R;

public class ImageAdapterCutewallpaper extends ImageAdapterFeaturedwallpaper {

    public ImageAdapterCutewallpaper(Context c) {
        super(c);
        // This replaces the inherited Featured array after super(c) has run. getCount and getView
        // read the field on each call, so position 0 shows wal_31 and position 14 shows wal_45.
        wallpaperThumbIntegers = new Integer[]{
                R.drawable.wal_31, R.drawable.wal_32, R.drawable.wal_33, R.drawable.wal_34, R.drawable.wal_35,
                R.drawable.wal_36, R.drawable.wal_37, R.drawable.wal_38, R.drawable.wal_39, R.drawable.wal_40,
                R.drawable.wal_41, R.drawable.wal_42, R.drawable.wal_43, R.drawable.wal_44, R.drawable.wal_45
        };
    }
}
