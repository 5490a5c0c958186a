/*
 * Gates entry to the locker on the usage-access permission. Each time the screen resumes, it asks
 * AppOpsManager whether this app may read usage stats, and until that is granted it stays open
 * with a button to the system settings page. Once granted, it opens MainActivityAppLocker when no
 * password is stored, or otherwise the PIN or pattern unlock screen chosen by the stored lock
 * type. It then finishes, starts AppCheckServices and schedules a repeating alarm to
 * AlarmReceiver.
 */
package belrinor.lockerlibrary;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import belrinor.lockerlibrary.services.AlarmReceiver;
import belrinor.lockerlibrary.services.AppCheckServices;

public class AccessControlActivity extends FragmentActivity {

    /**
     * Holds the result of the latest permission check; only the value taken in onResume decides
     * the routing.
     */
    private Boolean Access;
    private Button allowAccessBTN;

    SharedPreferences sharedPreferences;
    Context context;
    private String universalKey;
    String lockType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_control);
        context = getApplicationContext();

        allowAccessBTN = (Button) findViewById(R.id.allowAccessBTN);

        Access = chercker();

        // Opens the system usage-access page; coming back from it triggers onResume, which checks
        // the permission again.
        allowAccessBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Access = chercker();
        if(Access){

            // The password and lock type are read from the "MyPreferences" file, which the
            // password screens also use.
            sharedPreferences = getSharedPreferences("MyPreferences", 0);
            universalKey=sharedPreferences.getString("password", "");


            // An empty stored password means none was set, so the user goes to
            // MainActivityAppLocker instead of an unlock screen.
            if (universalKey.equals("")) {
                Intent i = new Intent(AccessControlActivity.this, MainActivityAppLocker.class);
                startActivity(i);
            } else if(universalKey!=null){

                lockType=sharedPreferences.getString("LOCK_TYOE","");

                // Only the exact value "pin" selects the PIN screen; any other value, including a
                // missing key read as "", falls through to the pattern screen.
                if(lockType.equals("pin")){
                    Intent i = new Intent(AccessControlActivity.this, PasswordActivityPin.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(AccessControlActivity.this, PasswordActivityPattren.class);
                    startActivity(i);
                }
            }
            // finish only marks the activity for closing, so the service start and alarm setup
            // below still run in this call.
            finish();
            //to start main services
            startService(new Intent(AccessControlActivity.this, AppCheckServices.class));

            //Alarm Manager

            try {
                // 6 × 60 × 60 × 1000 = 21,600,000 ms, so the alarm repeats every six hours.
                final int ALARM_INTERVAL = 6 * 60 * 60 * 1000;
                Intent mService = new Intent(context, AlarmReceiver.class);// your alarm receiver
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent mServicePending = PendingIntent.getBroadcast(context, 999, mService, 0);

                // The same context, request code and intent give back a matching PendingIntent, so
                // cancelling first drops any earlier schedule before it is set again.
                if (mgr != null)
                    mgr.cancel(mServicePending);

                // RTC_WAKEUP with the current time as the first trigger fires at once, then once
                // per interval, waking the device if it is asleep.
                mgr.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(), ALARM_INTERVAL, mServicePending);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        chercker();
    }

    /**
     * Returns true only when the usage-stats app op for this package reads MODE_ALLOWED; if the
     * package lookup throws, it returns false.
     */
    private boolean chercker() {
        boolean granted = false;
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getApplicationContext().getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            // Below KitKat, mode stays 0, which is the value of MODE_ALLOWED, so the check reports
            // the permission as granted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            }
            granted = (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            return granted;
        }
        return granted;
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
