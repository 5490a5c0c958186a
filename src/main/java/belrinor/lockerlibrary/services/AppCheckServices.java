/*
 * Watches the app in front through UsageStatsManager, once a second for as long as it runs. When a
 * locked app (a true boolean under its package name in "MyPreferences") comes to the front from
 * another app than this one, it shows the gate of the stored LOCK_TYOE: PasswordActivityPin for
 * "pin", PasswordActivityPattren otherwise.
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

import belrinor.lockerlibrary.PasswordActivityPattren;
import belrinor.lockerlibrary.PasswordActivityPin;

public class AppCheckServices extends Service {

    private static final int CHECK_INTERVAL = 1000;
    Handler handler;
    SharedPreferences sharedPreferences;
    // The app that was in front at the last check
    String previousApp = "";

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
        String currentApp = getForegroundApp();
        if (currentApp == null || currentApp.equals(previousApp)) {
            return;
        }
        if (sharedPreferences.getBoolean(currentApp, false) && !getPackageName().equals(previousApp)) {
            Intent i;
            if (sharedPreferences.getString("LOCK_TYOE", "").equals("pin")) {
                i = new Intent(this, PasswordActivityPin.class);
            } else {
                i = new Intent(this, PasswordActivityPattren.class);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        previousApp = currentApp;
    }

    // The package of the last app moved to the front within the past minute, or null
    private String getForegroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foregroundApp = null;
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foregroundApp = event.getPackageName();
            }
        }
        return foregroundApp;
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
