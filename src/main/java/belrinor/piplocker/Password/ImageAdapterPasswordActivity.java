/*
 * The four cells of PasswordActivityMain's grid, in the order its click handler uses: 0 PIN,
 * 1 door, 2 images, 3 pattern. Each cell is a picture with its word under it.
 */
package belrinor.piplocker.Password;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belrinor.piplocker.R;

/**
 * getCount comes from the image array and getView indexes both arrays by position, so mThumbIds
 * and mWords must keep the same length and order.
 */
public class ImageAdapterPasswordActivity extends BaseAdapter {
    private Context mContext;

    private Integer[] mThumbIds = {
            R.drawable.password_pin, R.drawable.password_door,
            R.drawable.password_photo, R.drawable.password_pattren
    };
    private String[] mWords = {"PIN", "Door", "Images", "Pattern"};

    public ImageAdapterPasswordActivity(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        // The item at a position is its word, for example "Door" for position 1.
        return mWords[position];
    }

    public long getItemId(int position) {
        // The position doubles as the ID, which stays fixed because the four cells never change.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only new views get the gravity, padding and text size. A recycled view keeps them, and
        // only its picture and word are reset below.
        if (convertView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            // These values are pixels, not density-independent units.
            textView.setPadding(8, 16, 8, 16);
            textView.setTextSize(18);
        } else {
            textView = (TextView) convertView;
        }
        // The picture goes in the top slot, above the word.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, mThumbIds[position], 0, 0);
        textView.setText(mWords[position]);
        return textView;
    }
}
