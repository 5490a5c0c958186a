/*
 * Opens the locker screen through its full lifecycle and checks that clicking its exit view
 * finishes it.
 */
package belrinor.piplocker.LockerScreens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {

    @Test
    public void opensAndItsExitButtonClosesIt() {
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        locker.findViewById(R.id.exit).performClick();
        assertTrue(locker.isFinishing());
    }
}
