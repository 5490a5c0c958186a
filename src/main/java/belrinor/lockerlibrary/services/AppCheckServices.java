/*
 * Watches the apps moved to the front through UsageStatsManager, once a second for as long as it
 * runs, taking each usage event once and in order. When a locked app (a true boolean under its
 * package name in "MyPreferences") comes to the front from another app, it shows the gate of the
 * stored LOCK_TYOE: PasswordActivityPin for "pin", PasswordActivityPattren otherwise. It is let
 * through without a gate only from this app's other screens (the gate passed opens
 * MainActivityAppLocker); leaving the gate or its PasswordRecoveryActivity by Back or Recents
 * brings the gate back.
 */
package belrinor.lockerlibrary.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import java.util.Arrays;
import java.util.List;

import belrinor.lockerlibrary.PasswordActivityPattren;
import belrinor.lockerlibrary.PasswordActivityPin;
import belrinor.lockerlibrary.PasswordRecoveryActivity;

public class AppCheckServices extends Service {

    private static final int CHECK_INTERVAL = 1000;
    // This app's screens that a locked app must not be let through from
    private static final List<String> GATES = Arrays.asList(PasswordActivityPin.class.getName(),
            PasswordActivityPattren.class.getName(), PasswordRecoveryActivity.class.getName());
    Handler handler;
    SharedPreferences sharedPreferences;
    // The app and the screen that were in front at the last event taken
    String previousApp = "";
    String previousClass = "";
    // Events before this time are taken; the first check looks back a minute
    long checkedUntil = System.currentTimeMillis() - 60 * 1000;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        handler = new Handler();
        handler.post(checkRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private void checkForegroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(checkedUntil, now);
        checkedUntil = now;
        UsageEvents.Event event = new UsageEvents.Event();
        boolean gate = false;
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                continue;
            }
            String currentApp = event.getPackageName();
            if (!currentApp.equals(previousApp)) {
                boolean passed = getPackageName().equals(previousApp) && !GATES.contains(previousClass);
                gate = sharedPreferences.getBoolean(currentApp, false) && !passed;
            }
            previousApp = currentApp;
            previousClass = event.getClassName();
        }
        if (gate) {
            Intent i;
            if (sharedPreferences.getString("LOCK_TYOE", "").equals("pin")) {
                i = new Intent(this, PasswordActivityPin.class);
            } else {
                i = new Intent(this, PasswordActivityPattren.class);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(checkRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
