/*
 * Takes the photo-code setup through three screens: images are picked for two digit buttons, the
 * new-code screen shows them and takes a code, and the confirm screen stores the code once it
 * matches. pick answers each button's image request with a one-colour PNG written to a temporary
 * file. shown reads back which colour a keypad button displays, so the colour is how each picked
 * image is recognised later. Each screen is built from the intent the previous one started.
 */
package belrinor.piplocker.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import belrinor.piplocker.PasswordRecoverSetActivityAppMain;
import belrinor.piplocker.R;

/**
 * Native graphics mode lets bitmaps hold and return actual pixels, and both the PNG that pick
 * writes and the pixel that shown reads depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPasswordConfirmTest {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    /** Picks an image file of one colour for the digit button with the given id. */
    private void pick(SetImages setImages, int id, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = files.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setImages.findViewById(id).performClick();
        // The click is expected to start a request for image content for a result; the result is
        // then delivered with the file's URI, as if the user had chosen that file.
        Intent get = shadowOf(setImages).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        shadowOf(setImages).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The picture a keypad button shows: its colour, or 0 for a default (small placeholder) button. */
    private static int shown(Activity screen, int id) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        // A picked 400 by 300 picture is expected to be shown 200 pixels wide, so any other width
        // counts as the default picture and gives 0; a red pick gives Color.RED from the pixel at
        // (100, 100).
        return shown.getWidth() == 200 ? shown.getPixel(100, 100) : 0;
    }

    @Test
    public void imagesPickedForTwoDigitsThenAPhotoCodeIsConfirmed() throws Exception {
        // The keypad screens play a click sound, and this media info lets the host's media player
        // accept it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        SetImages setImages = Robolectric.buildActivity(SetImages.class).setup().get();
        pick(setImages, R.id.set_img_three, Color.RED);
        pick(setImages, R.id.set_img_zero, Color.BLUE);
        // Picking images only for three and zero must save no image key for digit one.
        assertFalse(sheraz.contains("oneImg"));
        setImages.findViewById(R.id.next).performClick();
        Intent toNew = shadowOf(setImages).getNextStartedActivity();

        PhotoPasswordNew photoNew = Robolectric.buildActivity(PhotoPasswordNew.class, toNew).setup().get();
        assertEquals(Color.RED, shown(photoNew, R.id.btn_three_password));
        assertEquals(Color.BLUE, shown(photoNew, R.id.btn_zero_password));
        assertEquals(0, shown(photoNew, R.id.btn_one_password));
        PinPasswordConfirmTest.type(photoNew, "3103");
        Intent toConfirm = shadowOf(photoNew).getNextStartedActivity();
        assertEquals("3103", toConfirm.getStringExtra("photocode"));

        PhotoPasswordConfirm confirm = Robolectric.buildActivity(PhotoPasswordConfirm.class, toConfirm).setup().get();
        assertEquals(Color.RED, shown(confirm, R.id.btn_three_password));
        assertEquals(0, shown(confirm, R.id.btn_one_password));
        // A wrong code is checked once four digits are in; it must store nothing and empty the
        // entry field.
        PinPasswordConfirmTest.type(confirm, "3100");
        assertFalse(sheraz.contains("LockerScreenKey"));
        assertEquals("", ((EditText) confirm.findViewById(R.id.password)).getText().toString());
        PinPasswordConfirmTest.type(confirm, "3103");
        assertEquals("3103", sheraz.getString("LockerScreenKey", null));
        assertEquals(2, sheraz.getInt("LockerScreenNo", -1));
        Intent toQuestion = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PasswordRecoverSetActivityAppMain.class.getName(), toQuestion.getComponent().getClassName());
        assertEquals("twoPhoto", toQuestion.getStringExtra("pin"));
        assertEquals("3103", toQuestion.getStringExtra("PinKey"));
    }
}
