/*
 * Runs the pattern setup from the new-pattern screen to the confirm screen by sending touch events
 * to each screen's lock view. It checks what each stage shows, starts and stores in the app's
 * shared preferences. The draw helper turns a string of cell numbers into one whole gesture, so
 * each call is one complete pattern. The confirm screen is built from the intent the first screen
 * started, which carries the drawn code, so the two stages must run in this order.
 */
package belrinor.piplocker.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class PattrenConfirmTest {

    /** Draws the cells (1..9, row by row) with one finger: down on the first, moves, up on the last. */
    private static void draw(View lock, String cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int n = cells.charAt(i) - '1';
            // Each cell is hit at its centre: for '5', n is 4, giving x = 1.5 × width / 3 = width
            // / 2 and y = 1.5 × height / 3 = height / 2.
            float x = (n % 3 + 0.5f) * lock.getWidth() / 3, y = (n / 3 + 0.5f) * lock.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Event times rise by one millisecond per point from the shared down time t, so the
            // whole string stays one gesture.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length() - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void patternNeedsFourDotsAndTheSameOneToBeStored() {
        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        // An answer is stored beforehand, and with it the confirm screen is expected to finish
        // without starting another screen, as the last two checks require.
        sheraz.edit().putString("answer", "set before").commit();
        PattrenNew pattrenNew = Robolectric.buildActivity(PattrenNew.class).setup().get();
        View lock = pattrenNew.findViewById(R.id.patternNewPass);
        // draw places its points by the view's size, so the view must already be laid out; at zero
        // size every point would fall at the corner.
        assertTrue(lock.getWidth() > 0);
        draw(lock, "123");
        assertEquals("Connect Atleast 4 Dots", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pattrenNew).getNextStartedActivity());
        draw(lock, "1235");
        Intent toConfirm = shadowOf(pattrenNew).getNextStartedActivity();
        assertEquals("1235", toConfirm.getStringExtra("pattrenCode"));

        PattrenConfirm confirm = Robolectric.buildActivity(PattrenConfirm.class, toConfirm).setup().get();
        lock = confirm.findViewById(R.id.patternCinfirmPass);
        draw(lock, "1236");
        assertEquals("Password Mismatched", ShadowToast.getTextOfLatestToast());
        assertFalse(sheraz.contains("LockerScreenKey"));
        draw(lock, "1235");
        assertEquals("1235", sheraz.getString("LockerScreenKey", null));
        assertEquals(3, sheraz.getInt("LockerScreenNo", -1));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(confirm.isFinishing());
    }
}
