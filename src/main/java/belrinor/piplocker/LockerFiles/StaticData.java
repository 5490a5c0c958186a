/*
 * Keeps one keyguard lock in static fields so the system lock screen can be disabled and later
 * re-enabled from anywhere.
 */
package belrinor.piplocker.LockerFiles;

import android.app.KeyguardManager;
import android.content.Context;

public class StaticData {

    private static KeyguardManager km;
    private static KeyguardManager.KeyguardLock kl;
    public static void disableKeyGuard(Context con) {
         km = (KeyguardManager) con.getSystemService(Context.KEYGUARD_SERVICE);
         kl = km.newKeyguardLock("MyKeyguardLock");
        kl.disableKeyguard();
    }
    /**
     * Requires an earlier disableKeyGuard call, because clearing the fields leaves kl null until
     * the next disable.
     */
    public static void enableKeyGuard(){
        kl.reenableKeyguard();
        kl = null;
        km = null;
    }



}
