/*
 * Lets the user pick an image for each digit of the photo keypad. Tapping a digit asks for an image
 * (ACTION_GET_CONTENT, image/*); the picked image is stored in "sheraz" as a Base64 string of a
 * compressed bitmap under oneImg ... nineImg and zeroImg, where PhotoPasswordNew and the photo
 * lock screens decode it. A digit never picked keeps its default button. Next goes on to the code.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;

public class SetImages extends Activity implements View.OnClickListener {
    // Indexed by digit: the request code of a pick is the digit it is for.
    private final int[] ids = {R.id.set_img_zero, R.id.set_img_one, R.id.set_img_two, R.id.set_img_three,
            R.id.set_img_four, R.id.set_img_five, R.id.set_img_six, R.id.set_img_seven, R.id.set_img_eight,
            R.id.set_img_nine};
    // The preference keys of the digits' images, also read by PhotoPasswordConfirm.
    static final String[] keys = {"zeroImg", "oneImg", "twoImg", "threeImg", "fourImg", "fiveImg", "sixImg",
            "sevenImg", "eightImg", "nineImg"};
    private ImageView[] digitButtons = new ImageView[10];
    Button nextButton;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_images);
        prefs = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        editor = prefs.edit();
        for (int i = 0; i < 10; i++) {
            digitButtons[i] = (ImageView) findViewById(ids[i]);
            digitButtons[i].setOnClickListener(this);
            String stored = prefs.getString(keys[i], "");
            if (!stored.equals("")) {
                byte[] encodeByte = Base64.decode(stored, Base64.DEFAULT);
                digitButtons[i].setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
            }
        }
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            startActivity(new Intent(this, PhotoPasswordNew.class));
            finish();
            return;
        }
        for (int i = 0; i < 10; i++) {
            if (v.getId() == ids[i]) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // Kept small: every image is stored as text in the preferences file.
            bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            editor.putString(keys[requestCode], Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
            editor.commit();
            digitButtons[requestCode].setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.resume = 0;
    }
}
