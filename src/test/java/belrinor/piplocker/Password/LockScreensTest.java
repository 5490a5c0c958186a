/*
 * Robolectric tests of the four code screens (PIN, door, photo, pattern) and their forgot-answer
 * row, all driven through the overlay window each screen adds. lock() stores the code, the screen
 * number and the security answer, builds the screen and records its overlay. click() presses
 * overlay views and then runs the main looper ten seconds ahead. unlocked() requires both that the
 * activity finishes and that its overlay is gone. The tests also check that every screen closed
 * without its code leaves no window, clock thread, signal listener or open player behind.
 */
package belrinor.piplocker.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amnix.materiallockview.MaterialLockView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import belrinor.piplocker.LockScreenHost;
import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("sheraz", 0);
    /**
     * Set by lock() and used by click(), unlocked() and draw(), so lock() must run first.
     */
    private View overlay;
    /**
     * The stored security answer. One test sets it to empty before calling lock().
     */
    private String answer = "Tom";

    /** The host plays every sound the screens load (sound is on by default). */
    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Stops the screens' clock threads, which would post into the next test. */
    @After
    public void stopClocks() {
        LockScreenHost.stopClocks();
    }

    /** Stores the code as the setup screens do and opens the lock screen; overlay is the window it adds. */
    private <T extends Activity> T lock(Class<T> screen, int no, String code) {
        // Question_no 1 is the question whose hint the forgot-row test expects as "Pet Name?".
        prefs.edit().putString("LockerScreenKey", code).putInt("LockerScreenNo", no)
                .putString("answer", answer).putInt("Question_no", 1).apply();
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Any window that is not the activity's decor view counts. The loop relies on the new
        // overlay being added last, because earlier screens' decor windows stay listed within the
        // same test.
        for (View window : LockScreenHost.windows()) {
            if (window != activity.getWindow().getDecorView()) {
                overlay = window;
            }
        }
        return activity;
    }

    private void click(int... ids) {
        for (int id : ids) {
            overlay.findViewById(id).performClick();
        }
        // Advancing ten seconds also runs work the screens post with a delay, so its effects are
        // visible before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private boolean unlocked(Activity activity) {
        return activity.isFinishing() && !LockScreenHost.windows().contains(overlay);
    }

    @Test
    public void pinRefusesAWrongCodeAndOpensWithTheStoredOne() {
        PinActivity pin = lock(PinActivity.class, 0, "1234");
        // A wrong last digit (1235 against 1234) must leave the screen open and clear the field
        // back to empty.
        click(R.id.btn_one_password, R.id.btn_two_password, R.id.btn_three_password, R.id.btn_five_password);
        assertFalse(pin.isFinishing());
        assertEquals("", ((EditText) overlay.findViewById(R.id.password)).getText().toString());
        click(R.id.btn_one_password, R.id.btn_two_password, R.id.btn_three_password, R.id.btn_four_password);
        assertTrue(unlocked(pin));
    }

    @Test
    public void forgotRowOnTheShownWindowRefusesAWrongAnswerAndOpensWithTheRightOne() {
        // The array index doubles as the LockerScreenNo value for each screen.
        Class<?>[] screens = {PinActivity.class, DoorLockerScreen.class, PhotoPasswordActivity.class, PattrenActivity.class};
        for (int no = 0; no < screens.length; no++) {
            Activity screen = lock(screens[no].asSubclass(Activity.class), no, "1234");
            View row = overlay.findViewById(R.id.bottomContainer);
            // The forgot row stays INVISIBLE until the froget view is clicked.
            assertEquals(View.INVISIBLE, row.getVisibility());
            click(R.id.froget);
            assertEquals(View.VISIBLE, row.getVisibility());
            EditText answer = (EditText) overlay.findViewById(R.id.etmaster);
            assertEquals("Pet Name?", answer.getHint().toString());
            answer.setText("Rex");
            click(R.id.submit);
            assertEquals("InCorrect", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // " Tom " must match the stored "Tom", so surrounding spaces in the answer are
            // ignored.
            answer.setText(" Tom ");
            click(R.id.submit);
            assertTrue(screens[no].getName(), unlocked(screen));
        }
    }

    @Test
    public void eachCodeScreenClosedWithoutTheCodeLeavesNothingRunning() throws Exception {
        // PhotoPasswordNew is checked alongside the four lock screens for the same cleanup.
        Class<?>[] screens = {PinActivity.class, DoorLockerScreen.class, PhotoPasswordActivity.class, PattrenActivity.class,
                PhotoPasswordNew.class};
        for (Class<?> screen : screens) {
            LockScreenHost.closeUnopened(screen.asSubclass(Activity.class));
        }
    }

    @Test
    public void withNoAnswerStoredTheForgotRowOpensNothing() {
        answer = "";
        Class<?>[] screens = {PinActivity.class, DoorLockerScreen.class, PhotoPasswordActivity.class, PattrenActivity.class};
        for (int no = 0; no < screens.length; no++) {
            Activity screen = lock(screens[no].asSubclass(Activity.class), no, "1234");
            // Submitting with nothing typed against an empty stored answer must still be refused,
            // so an empty answer never unlocks.
            click(R.id.submit);
            assertEquals("InCorrect", ShadowToast.getTextOfLatestToast());
            assertFalse(screens[no].getName(), screen.isFinishing());
        }
    }

    @Test
    public void doorRefusesAWrongCodeWithTheHubsVibrationAndOpensWithTheStoredOne() {
        prefs.edit().putBoolean("VibrationActive", true).apply();
        DoorLockerScreen door = lock(DoorLockerScreen.class, 1, "2413");
        click(R.id.imgHandle);
        assertFalse(door.isFinishing());
        assertTrue(LockScreenHost.windows().contains(overlay));
        // Pulling the handle with no picks is a wrong attempt, and with VibrationActive on it must
        // vibrate for 400 ms.
        assertEquals(400, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // One pick in each of the four rows, then the handle, enters the stored 2413.
        click(R.id.btn12, R.id.btn24, R.id.btn31, R.id.btn43, R.id.imgHandle);
        assertTrue(unlocked(door));
    }

    @Test
    public void photoShowsStoredImagesAndOpensWithTheStoredCode() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG stored as Base64 under oneImg must replace button one's default drawable.
        // Button two has no stored image, so it keeps btn2_normal.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        prefs.edit().putString("oneImg", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).apply();
        PhotoPasswordActivity photo = lock(PhotoPasswordActivity.class, 2, "1290");
        ImageView one = (ImageView) overlay.findViewById(R.id.btn_one_password);
        ImageView two = (ImageView) overlay.findViewById(R.id.btn_two_password);
        assertNotEquals(R.drawable.btn1_normal, shadowOf(one.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn2_normal, shadowOf(two.getDrawable()).getCreatedFromResId());
        // The code 1291 differs from the stored 1290 only in its last digit.
        click(R.id.btn_one_password, R.id.btn_two_password, R.id.btn_nine_password, R.id.btn_one_password);
        assertFalse(photo.isFinishing());
        click(R.id.btn_one_password, R.id.btn_two_password, R.id.btn_nine_password, R.id.btn_zero_password);
        assertTrue(unlocked(photo));
    }

    @Test
    public void patternRefusesAWrongPatternAndOpensWithTheStoredOne() {
        PattrenActivity pattern = lock(PattrenActivity.class, 3, "1478");
        draw(1, 4, 7, 9);
        assertEquals("Password Mismatched", ShadowToast.getTextOfLatestToast());
        assertFalse(pattern.isFinishing());
        draw(1, 4, 7, 8);
        assertTrue(unlocked(pattern));
    }

    /** Draws the cells (1 to 9, row by row) on the overlay's pattern grid in one stroke. */
    private void draw(int... cells) {
        MaterialLockView grid = (MaterialLockView) overlay.findViewById(R.id.patternLockerActivity);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered row by row from 1. Cell 8 gives (7 % 3 + 0.5) = 1.5 thirds of the
            // width and (7 / 3 + 0.5) = 2.5 thirds of the height, in integer division, which is
            // the centre of the bottom-middle cell.
            float x = ((cells[i] - 1) % 3 + 0.5f) * grid.getWidth() / 3;
            float y = ((cells[i] - 1) / 3 + 0.5f) * grid.getHeight() / 3;
            // The first cell is the press, the last is the release, and any between are moves, so
            // a one-cell call sends only a press.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart and share down time t, so the grid reads them as one stroke.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
        }
        // Idling lets the grid's result handling, such as the mismatch toast, run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
