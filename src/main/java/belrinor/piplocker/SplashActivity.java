/*
 * The launcher: with a lock password stored it opens the check screen of the stored kind, otherwise
 * the hub, and finishes. Each start sets check to 0, so the check screen passed next opens the hub;
 * the check screens and PasswordRecoverSetActivityAppMain set it to 1, after which the hub's lock
 * settings lead through the check screen to PasswordActivityMain.
 */
package belrinor.piplocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import belrinor.piplocker.CheckActivities.DoorLockerScreenCheck;
import belrinor.piplocker.CheckActivities.PattrenActivityCheck;
import belrinor.piplocker.CheckActivities.PhotoPasswordActivityCheck;
import belrinor.piplocker.CheckActivities.PinActivityCheck;

public class SplashActivity extends Activity {

    public static int check = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        check = 0;
        Class<?> checkScreen = checkScreen(this);
        startActivity(new Intent(this, checkScreen == null ? MainActivity.class : checkScreen));
        finish();
    }

    /** The check screen of the stored lock kind (LockerScreenNo), or null while no password is stored. */
    public static Class<?> checkScreen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sheraz", 0);
        if (sharedPreferences.getString("LockerScreenKey", "").equals("")) {
            return null;
        }
        Class<?>[] screens = {PinActivityCheck.class, DoorLockerScreenCheck.class,
                PhotoPasswordActivityCheck.class, PattrenActivityCheck.class};
        return screens[sharedPreferences.getInt("LockerScreenNo", 0)];
    }
}
