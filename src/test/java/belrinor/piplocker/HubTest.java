/*
 * Robolectric tests of the app's entry flow: the splash screen hands over to the hub, the hub's
 * pager holds three pages, and the rows on the last page start store and share intents. Each test
 * builds activities through the full launch lifecycle and reads the started intents from the
 * activity shadow, whose getNextStartedActivity takes them oldest first.
 */
package belrinor.piplocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void splashOpensTheHubWithItsThreePages() {
        // The handoff is checked as soon as setup() returns, so the splash must start the hub and
        // finish itself within its launch lifecycle, with no clock advance.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the hub from the splash's own intent launches it the way the splash started it.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void fourthPageRowsStartRateShareAndMoreApps() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.viewPager);
        // Index 2 is the last of the three pages, so its rows are created only once the pager
        // moves there and its queued work has run on the main looper.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(hub);

        // Each of the three clicks starts one activity, and the intents are read in the same order
        // the clicks queue them.
        hub.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=belrinor.piplocker", rate.getDataString());

        hub.findViewById(R.id.share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, and its title in
        // EXTRA_TITLE.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Share With Your Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));

        hub.findViewById(R.id.moreApps).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search"));
    }
}
