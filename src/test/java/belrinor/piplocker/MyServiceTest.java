/*
 * Robolectric tests of how the hub, a boot broadcast and screen-on events lead MyService to show a
 * slide screen or a code screen, chosen by values in the "sheraz" preferences. The @Before method
 * stores a PIN as the selected code, and the @After method interrupts the clock threads. Screen
 * events go through LockScreenHost.screenOffOn, which returns the class name of the lock that was
 * started, or null when none was. Tests then build that screen themselves, because Robolectric
 * only records started activities and services and never runs them.
 */
package belrinor.piplocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import belrinor.piplocker.LockerFiles.SlideScreen1;
import belrinor.piplocker.Password.DoorLockerScreen;
import belrinor.piplocker.Password.PattrenActivity;
import belrinor.piplocker.Password.PhotoPasswordActivity;
import belrinor.piplocker.Password.PinActivity;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The tests write through this same file, which the service and the
     * screens read.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("sheraz", 0);

    /** A PIN stored the way the setup screens store it, with the lock-screen switch on; sounds play. */
    @Before
    public void storePin() {
        // LockerScreenNo 0 selects PinActivity. The code-screen test maps 0 to 3 onto the PIN,
        // door, photo and pattern screens.
        prefs.edit().putString("LockerScreenKey", "1234").putInt("LockerScreenNo", 0)
                .putBoolean("LockScreenActive", true).apply();
        // Every data source gets an empty MediaInfo, so the shadow player accepts any sound a
        // screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Stops the screens' clock threads, which would post into the next test. */
    @After
    public void stopClocks() {
        LockScreenHost.stopClocks();
    }

    @Test
    public void hubStartsServiceScreenOnShowsSlideScreenAndSwipeOpensPin() {
        // The hub only asks for the service, so the test builds it from the recorded intent and
        // delivers one start command (flags 0, start id 1).
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        // With no SlideScreenNo stored, screen-on must lead to the first slide screen.
        assertEquals(SlideScreen1.class.getName(), LockScreenHost.screenOffOn());

        // A sticky broadcast stays available to receivers registered later, so the slide screen
        // built next can read level 95 of scale 100 and must show batterylevel5.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 95).putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(battery);
        SlideScreen1 slide = Robolectric.buildActivity(SlideScreen1.class).setup().get();
        View overlay = null;
        // The overlay is the window other than the activity's own decor view that holds a swipe
        // view. If several match, the last one wins.
        for (View window : LockScreenHost.windows()) {
            if (window != slide.getWindow().getDecorView() && window.findViewById(R.id.swipeView) != null) {
                overlay = window;
            }
        }
        assertEquals(new Utils().getHoursMins(), ((TextView) overlay.findViewById(R.id.Clock)).getText().toString());
        assertEquals(new Utils().getDate(), ((TextView) overlay.findViewById(R.id.date)).getText().toString());
        ImageView level = (ImageView) overlay.findViewById(R.id.imagebattery);
        assertEquals(R.drawable.batterylevel5, shadowOf(level.getDrawable()).getCreatedFromResId());

        View swipe = overlay.findViewById(R.id.swipeView);
        // A horizontal swipe at y 300 runs from x 50 through 200 to 350 in 100 ms. All three
        // events share down time t.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 350, 300, 0));
        // Because LockerScreenNo is 0, the swipe must start PinActivity and remove the overlay
        // window.
        assertEquals(PinActivity.class.getName(), shadowOf(slide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LockScreenHost.windows().contains(overlay));
    }

    @Test
    public void eachSlideScreenNumberShowsItsSlideScreenOverTheOtherWindows() throws Exception {
        Robolectric.buildService(MyService.class).create();
        // SlideScreenNo 0 to 5 maps to SlideScreen1 to SlideScreen6. For example, 3 gives
        // SlideScreen4.
        for (int no = 0; no < 6; no++) {
            prefs.edit().putInt("SlideScreenNo", no).apply();
            String screen = LockScreenHost.screenOffOn();
            assertEquals(SlideScreen1.class.getPackage().getName() + ".SlideScreen" + (no + 1), screen);
            int before = LockScreenHost.windows().size();
            Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup();
            // Each screen must add two windows: its own and its overlay.
            assertEquals(before + 2, LockScreenHost.windows().size());
        }
    }

    @Test
    public void eachSlideScreenClosedWithoutASwipeLeavesNothingRunning() throws Exception {
        for (int no = 1; no <= 6; no++) {
            LockScreenHost.closeUnopened(Class.forName(SlideScreen1.class.getPackage().getName() + ".SlideScreen" + no)
                    .asSubclass(Activity.class));
        }
    }

    @Test
    public void withoutSlideScreenScreenOnShowsTheStoredCodesScreenAtOnce() {
        Robolectric.buildService(MyService.class).create();
        // With LockSlideScreen false, no slide screen is shown first, and screen-on opens the code
        // screen for each LockerScreenNo at once.
        prefs.edit().putBoolean("LockSlideScreen", false).apply();
        Class<?>[] screens = {PinActivity.class, DoorLockerScreen.class, PhotoPasswordActivity.class, PattrenActivity.class};
        for (int no = 0; no < screens.length; no++) {
            prefs.edit().putInt("LockerScreenNo", no).apply();
            assertEquals(screens[no].getName(), LockScreenHost.screenOffOn());
        }
        // Once the lock-screen switch is off, screen-on must start nothing.
        prefs.edit().putBoolean("LockScreenActive", false).apply();
        assertNull(LockScreenHost.screenOffOn());
    }

    @Test
    public void bootStartsServiceAndShowsLock() {
        prefs.edit().putBoolean("LockSlideScreen", false).apply();
        // Idling delivers the boot broadcast. The service start and the PIN screen must both be
        // recorded without any screen event.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockSwitchOffInHubShowsNoLock() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(MyService.class).create();
        // The hub's switch writes LockActive, which is a different key from the LockScreenActive
        // that storePin sets to true. That write alone must stop the lock.
        hub.findViewById(R.id.lockActive).performClick();
        assertFalse(prefs.getBoolean("LockActive", true));
        assertNull(LockScreenHost.screenOffOn());
    }
}
