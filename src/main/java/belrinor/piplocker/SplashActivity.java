/*
 * The launcher: opens the hub and finishes. check stays 0 until a check screen passes; the check
 * screens and PasswordRecoverSetActivityAppMain read and set it.
 */
package belrinor.piplocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    public static int check = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
