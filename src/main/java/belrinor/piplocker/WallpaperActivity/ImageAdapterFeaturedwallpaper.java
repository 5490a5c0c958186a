/*
 * The Featured wallpapers, wal_1 to wal_15, for WallpaperActivity's grid; ShowWallpaperActivityFeatured
 * shows and sets the one at the tapped position. The other categories reuse this with their own fifteen.
 */
package belrinor.piplocker.WallpaperActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import belrinor.piplocker.R;

public class ImageAdapterFeaturedwallpaper extends BaseAdapter {
    private Context mContext;

    /**
     * Public and non-final, so each category subclass can swap in its own list. Grid position n is
     * index n here, and getCount is the array's length.
     */
    public Integer[] wallpaperThumbIntegers = {
            R.drawable.wal_1, R.drawable.wal_2, R.drawable.wal_3, R.drawable.wal_4, R.drawable.wal_5,
            R.drawable.wal_6, R.drawable.wal_7, R.drawable.wal_8, R.drawable.wal_9, R.drawable.wal_10,
            R.drawable.wal_11, R.drawable.wal_12, R.drawable.wal_13, R.drawable.wal_14, R.drawable.wal_15
    };

    public ImageAdapterFeaturedwallpaper(Context c) {
        mContext = c;
    }

    public int getCount() {
        return wallpaperThumbIntegers.length;
    }

    public Object getItem(int position) {
        // Returns the boxed drawable id. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return wallpaperThumbIntegers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // The grid hands back a scrolled-off view as convertView, and a new ImageView is built
        // only when there is none. It fills the cell's width, and adjustViewBounds lets its height
        // follow the image's aspect ratio.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        } else {
            imageView = (ImageView) convertView;
        }
        // Set on every call, because a recycled view still shows the image of its earlier
        // position.
        imageView.setImageResource(wallpaperThumbIntegers[position]);
        return imageView;
    }
}
