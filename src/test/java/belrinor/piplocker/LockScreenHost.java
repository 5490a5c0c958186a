package belrinor.piplocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the lock-screen tests share: turning the screen off and on, closing a screen, and stopping the clocks. */
public final class LockScreenHost {

    /** Screen off then on, delivered to the receiver a running MyService registered; the lock started, or null. */
    public static String screenOffOn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        return lock == null ? null : lock.getComponent().getClassName();
    }

    /** Stops the screens' clock threads, which would post into the next test. */
    public static void stopClocks() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.interrupt();
            }
        }
    }

    /**
     * Opens the screen and has the system close it with no code entered: the overlay, the clock
     * thread, the signal listener and the sound player it made must all go with it.
     */
    public static void closeUnopened(Class<? extends Activity> screen) throws Exception {
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        List<View> windows = new ArrayList<>(windows());
        int listeners = signalListeners();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Set<Thread> clocks = new HashSet<>(Thread.getAllStackTraces().keySet());
        clocks.removeAll(threads);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        for (View window : windows()) {
            assertFalse(screen.getName(), window != controller.get().getWindow().getDecorView() && !windows.contains(window));
        }
        for (Thread clock : clocks) {
            if (clock.getName().startsWith("Thread-")) {
                clock.join(2000);
                assertFalse(screen.getName(), clock.isAlive());
            }
        }
        assertEquals(screen.getName(), listeners, signalListeners());
        for (Field field : screen.getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(controller.get()));
                assertEquals(screen.getName(), ShadowMediaPlayer.State.END, player.getState());
            }
        }
    }

    /** The windows added through the WindowManager and not removed. */
    public static List<View> windows() {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private static int signalListeners() {
        Object telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        Iterable<?> registered = ReflectionHelpers.callInstanceMethod(telephony, "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS));
        int count = 0;
        for (Object listener : registered) {
            count++;
        }
        return count;
    }
}
