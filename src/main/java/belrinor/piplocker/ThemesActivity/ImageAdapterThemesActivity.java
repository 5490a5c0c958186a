/*
 * The previews of ThemesActivity's grid, one per slide screen in SlideScreenNo order: position n
 * is SlideScreen(n+1). ShowWallpaperThemes shows the tapped one full size.
 */
package belrinor.piplocker.ThemesActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import belrinor.piplocker.R;

public class ImageAdapterThemesActivity extends BaseAdapter {
    private Context mContext;

    public Integer[] wallpaperThumbIntegers = {
            R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3,
            R.drawable.theme_4, R.drawable.theme_5, R.drawable.theme_6
    };

    public ImageAdapterThemesActivity(Context c) {
        mContext = c;
    }

    public int getCount() {
        return wallpaperThumbIntegers.length;
    }

    public Object getItem(int position) {
        return wallpaperThumbIntegers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(wallpaperThumbIntegers[position]);
        return imageView;
    }
}
