/*
 * Follows the door-code setup. The new-code screen turns button picks into a code and passes it on
 * as the "key" extra, and the confirm screen stores that code only when the same picks are made
 * again. A wrong confirmation shows a toast and stores nothing. A matching one writes the code and
 * the door screen number, then finishes without starting any other screen.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class DoorPasswordConfirmTest {

    @Test
    public void doorCodeIsPickedRowByRowAndOnlyTheSameCodeIsStored() {
        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        // With a security answer already stored, a matching confirmation must finish in place
        // instead of starting another screen.
        sheraz.edit().putString("answer", "set before").commit();
        DoorPasswordNew doorNew = Robolectric.buildActivity(DoorPasswordNew.class).setup().get();
        // Three picks, one per row, must produce the four-digit code 3421.
        doorNew.findViewById(R.id.btn13).performClick();
        doorNew.findViewById(R.id.btn24).performClick();
        doorNew.findViewById(R.id.btn32).performClick();
        doorNew.findViewById(R.id.next).performClick();
        Intent toConfirm = shadowOf(doorNew).getNextStartedActivity();
        assertEquals("3421", toConfirm.getStringExtra("key"));

        DoorPasswordConfirm confirm = Robolectric.buildActivity(DoorPasswordConfirm.class, toConfirm).setup().get();
        // A single pick does not match, so the screen must stay open and LockerScreenKey must not
        // be written.
        confirm.findViewById(R.id.btn13).performClick();
        confirm.findViewById(R.id.next).performClick();
        assertEquals("Password Missmatched", ShadowToast.getTextOfLatestToast());
        assertFalse(sheraz.contains("LockerScreenKey"));
        assertFalse(confirm.isFinishing());

        // The earlier pick carries over the failed attempt, so adding the other two completes the
        // same 3421.
        confirm.findViewById(R.id.btn24).performClick();
        confirm.findViewById(R.id.btn32).performClick();
        confirm.findViewById(R.id.next).performClick();
        assertEquals("3421", sheraz.getString("LockerScreenKey", null));
        // LockerScreenNo 1 is the number the lock tests use for DoorLockerScreen.
        assertEquals(1, sheraz.getInt("LockerScreenNo", -1));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(confirm.isFinishing());
    }
}
