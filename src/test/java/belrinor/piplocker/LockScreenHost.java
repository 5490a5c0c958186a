package belrinor.piplocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** What the lock-screen tests share: turning the screen off and on, and stopping the screens' clocks. */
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
}
