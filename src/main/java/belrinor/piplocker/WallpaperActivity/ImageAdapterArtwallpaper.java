/*
 * The Art wallpapers, wal_16 to wal_30, in ImageAdapterFeaturedwallpaper's grid cells.
 */
package belrinor.piplocker.WallpaperActivity;

import android.content.Context;

import belrinor.piplocker.R;

public class ImageAdapterArtwallpaper extends ImageAdapterFeaturedwallpaper {

    public ImageAdapterArtwallpaper(Context c) {
        super(c);
        // This replaces the inherited Featured array after super(c) has run. getCount and getView
        // read the field on each call, so position 0 shows wal_16 and position 14 shows wal_30.
        wallpaperThumbIntegers = new Integer[]{
                R.drawable.wal_16, R.drawable.wal_17, R.drawable.wal_18, R.drawable.wal_19, R.drawable.wal_20,
                R.drawable.wal_21, R.drawable.wal_22, R.drawable.wal_23, R.drawable.wal_24, R.drawable.wal_25,
                R.drawable.wal_26, R.drawable.wal_27, R.drawable.wal_28, R.drawable.wal_29, R.drawable.wal_30
        };
    }
}
