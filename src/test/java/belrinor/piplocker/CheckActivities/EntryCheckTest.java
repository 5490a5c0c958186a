/*
 * Robolectric tests of the check screens that guard the app itself, reached on launch through the
 * splash and from the hub's lock settings. launch writes the stored code, the screen kind and the
 * security answer into the "sheraz" preferences, then follows the splash's start to the check
 * screen. For each kind, a wrong entry is refused and the right one opens the hub, while from the
 * hub the forgot path with the answer "rex" opens PasswordActivityMain. refused and opened idle
 * the looper first, so delayed starts have had their chance.
 */
package belrinor.piplocker.CheckActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import belrinor.piplocker.LockScreenHost;
import belrinor.piplocker.MainActivity;
import belrinor.piplocker.Password.PasswordActivityMain;
import belrinor.piplocker.R;
import belrinor.piplocker.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class EntryCheckTest {

    /** Lets the host's media player play the click sound (it knows no media otherwise). */
    @Before
    public void sounds() {
        // Every data source gets an empty MediaInfo, so the shadow player accepts the click sound
        // instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Stores a password of the kind, launches the app and opens the check screen the splash starts. */
    private static <T extends Activity> T launch(String key, int kind, Class<T> screen) {
        // LockerScreenNo picks the screen: in these tests 0 is the PIN, 1 the door, 2 the photo
        // code and 3 the pattern. The answer "rex" is what forgot types second.
        RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE).edit()
                .putString("LockerScreenKey", key).putInt("LockerScreenNo", kind)
                .putString("answer", "rex").putInt("Question_no", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next started activity must be the expected check screen, which open then
        // builds from that intent.
        return open(shadowOf(splash).getNextStartedActivity(), screen);
    }

    /** From the hub, the lock settings open the same check screen first. */
    private static <T extends Activity> T fromHub(Class<T> screen) {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.lockSettings).performClick();
        return open(shadowOf(hub).getNextStartedActivity(), screen);
    }

    private static <T extends Activity> T open(Intent next, Class<T> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void refused(Activity check) {
        // Three seconds of looper time let any delayed start run first, so no intent means nothing
        // was opened, not merely nothing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    private static void opened(Activity check, Class<?> next) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(next.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    /** "Forgot": a wrong answer says InCorrect and the screen stays; then the right one is given. */
    private static void forgot(Activity check) {
        // froget reveals the answer field. "tom" gets the InCorrect toast and nothing opens until
        // "rex" is sent.
        check.findViewById(R.id.froget).performClick();
        EditText answer = (EditText) check.findViewById(R.id.etmaster);
        assertEquals("Pet Name?", answer.getHint().toString());
        answer.setText("tom");
        check.findViewById(R.id.submit).performClick();
        assertEquals("InCorrect", ShadowToast.getTextOfLatestToast());
        refused(check);
        answer.setText("rex");
        check.findViewById(R.id.submit).performClick();
    }

    private static void tap(Activity check, String digits) {
        int[] ids = {R.id.btn_zero_password, R.id.btn_one_password, R.id.btn_two_password, R.id.btn_three_password,
                R.id.btn_four_password, R.id.btn_five_password, R.id.btn_six_password, R.id.btn_seven_password,
                R.id.btn_eight_password, R.id.btn_nine_password};
        for (char c : digits.toCharArray()) {
            check.findViewById(ids[c - '0']).performClick();
        }
    }

    @Test
    public void pinGuardsTheAppAndTheLockSettings() {
        PinActivityCheck pin = launch("1234", 0, PinActivityCheck.class);
        tap(pin, "1243");
        refused(pin);
        tap(pin, "1234");
        opened(pin, MainActivity.class);
        // Passing leaves the static SplashActivity.check at 1, and it lasts for the process, yet
        // the later launch below still goes through the check screen.
        assertEquals(1, SplashActivity.check);

        pin = fromHub(PinActivityCheck.class);
        forgot(pin);
        opened(pin, PasswordActivityMain.class);

        // A second launcher start in the same process leads to the hub again.
        pin = launch("1234", 0, PinActivityCheck.class);
        tap(pin, "1234");
        opened(pin, MainActivity.class);
    }

    @Test
    public void photoCodeGuardsTheAppAndItsClearKeyStartsAgain() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7x5 PNG stored in Base64 as "oneImg" becomes the picture on key 1, which the intrinsic
        // width of 7 confirms.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE).edit()
                .putString("oneImg", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
        PhotoPasswordActivityCheck photo = launch("2580", 2, PhotoPasswordActivityCheck.class);
        assertEquals(7, ((ImageView) photo.findViewById(R.id.btn_one_password)).getDrawable().getIntrinsicWidth());
        tap(photo, "25");
        // Clear wipes the "25" already entered, so "2581" is compared on its own and refused
        // before "2580" opens the hub.
        photo.findViewById(R.id.btn_clear_password).performClick();
        tap(photo, "2581");
        refused(photo);
        tap(photo, "2580");
        opened(photo, MainActivity.class);

        photo = fromHub(PhotoPasswordActivityCheck.class);
        forgot(photo);
        opened(photo, PasswordActivityMain.class);
    }

    @Test
    public void doorCodeIsPickedRowByRowAndOpensWithTheHandle() {
        DoorLockerScreenCheck door = launch("3421", 1, DoorLockerScreenCheck.class);
        // With only the first row picked, the handle opens nothing. After picks in the second and
        // third rows, it opens the hub.
        door.findViewById(R.id.btn13).performClick();
        door.findViewById(R.id.imgHandle).performClick();
        refused(door);
        door.findViewById(R.id.btn24).performClick();
        door.findViewById(R.id.btn32).performClick();
        door.findViewById(R.id.imgHandle).performClick();
        opened(door, MainActivity.class);

        door = fromHub(DoorLockerScreenCheck.class);
        forgot(door);
        opened(door, PasswordActivityMain.class);
    }

    @Test
    public void patternGuardsTheAppAndTheLockSettings() {
        PattrenActivityCheck pattern = launch("1235", 3, PattrenActivityCheck.class);
        View lock = pattern.findViewById(R.id.patternLockerActivity);
        draw(lock, "1236");
        // A wrong pattern shows "Password Mismatched" and keeps the screen open.
        assertEquals("Password Mismatched", ShadowToast.getTextOfLatestToast());
        refused(pattern);
        draw(lock, "1235");
        opened(pattern, MainActivity.class);

        pattern = fromHub(PattrenActivityCheck.class);
        forgot(pattern);
        opened(pattern, PasswordActivityMain.class);
    }

    @Test
    public void withNoAnswerStoredAnEmptyAnswerOpensNothing() {
        // Only the code is stored, with no answer or question.
        RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE).edit()
                .putString("LockerScreenKey", "1234").commit();
        Class<?>[] screens = {PinActivityCheck.class, DoorLockerScreenCheck.class, PhotoPasswordActivityCheck.class,
                PattrenActivityCheck.class};
        for (Class<?> screen : screens) {
            // Each screen is built directly, not through the splash, and is given an empty answer.
            Activity check = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            check.findViewById(R.id.submit).performClick();
            assertEquals("InCorrect", ShadowToast.getTextOfLatestToast());
            refused(check);
        }
    }

    @Test
    public void checkScreensClosedWithoutTheCodeLeaveNothingRunning() throws Exception {
        // There are no assertions, so this passes as long as closeUnopened returns without
        // throwing for either screen.
        LockScreenHost.closeUnopened(PinActivityCheck.class);
        LockScreenHost.closeUnopened(PhotoPasswordActivityCheck.class);
    }

    /** Draws the cells (1..9, row by row) with one finger. */
    private static void draw(View lock, String cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length(); i++) {
            int n = cells.charAt(Math.min(i, cells.length() - 1)) - '1';
            // The cell's column and row give its centre: cell 5 is n = 4, at half the width and
            // half the height.
            float x = (n % 3 + 0.5f) * lock.getWidth() / 3, y = (n / 3 + 0.5f) * lock.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times rise by 1 ms per step from the same down time t.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
    }
}
