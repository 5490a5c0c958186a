/*
 * Helpers shared by the app's screens: store and share intents, button and door feedback (sound and
 * vibration), the battery level, and the clock texts the lock screens show.
 */
package belrinor.piplocker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Most helpers are static, but the clock getters at the end are instance methods, so callers need
 * a Utils instance for them even though the static format does the work.
 */
public class Utils {

    public static void rateApp(Activity activity) {
        // The market: link opens the store app's page for this package, and openStore falls back
        // to the https page when no app handles that scheme.
        openStore(activity, "market://details?id=" + activity.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void shareApp(Activity activity, String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the system share picker with title as its heading, carrying the app
        // name as subject and the store link as text.
        activity.startActivity(Intent.createChooser(share, title));
    }

    public static void moreApps(Activity activity) {
        openStore(activity, "market://search?q=pub:Belrinor",
                "https://play.google.com/store/search?q=pub:Belrinor");
    }

    /** Opens the store app, or the store's web page where no store app is installed. */
    private static void openStore(Activity activity, String storeUri, String webUri) {
        // startActivity throws ActivityNotFoundException when nothing resolves the store URI, and
        // only that exception switches to the web URI.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }

    /** The battery charge in percent, from the sticky battery broadcast; 0 while there is none. */
    public static float getBatteryLevel(Context context) {
        // Passing a null receiver registers nothing and returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null when none has been sent.
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The -1 defaults mark a missing extra, and a scale of zero would divide by zero, so both
        // cases give 0.
        if (level < 0 || scale <= 0) {
            return 0;
        }
        // Multiplying by 100f first keeps the fraction: level 45 of scale 50 gives 90.0, and level
        // 1 of scale 3 gives about 33.33.
        return level * 100f / scale;
    }

    public static void virbrateButtonPressed(Context context) {
        vibrate(context, 30);
    }

    public static void virbrateWrongPassword(Context context) {
        vibrate(context, 400);
    }

    public static void virbrateOpenDoor(Context context) {
        vibrate(context, 150);
    }

    /**
     * Durations are in milliseconds: 30 for a key press, 150 for the door opening and 400 for a
     * wrong password.
     */
    private static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service or motor the call does nothing, so the feedback is skipped
        // quietly.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void playSoundButtonPressed(Context context) {
        play(context, R.raw.sound_btn_click);
    }

    public static void playSoundWrongPassword(Context context) {
        play(context, R.raw.sound_btn_click);
    }

    public static void playSoundOpenDoor(Context context) {
        play(context, R.raw.unlock);
    }

    public static void playPasswordCorrectSound(Context context) {
        play(context, R.raw.unlock);
    }

    private static void play(Context context, int sound) {
        // Each call makes its own player, so quick repeated clicks overlap. create returns null
        // when the resource can't be prepared, and then no sound plays.
        MediaPlayer player = MediaPlayer.create(context, sound);
        if (player != null) {
            player.setOnCompletionListener(RELEASE);
            player.start();
        }
    }

    /**
     * One stateless listener serves every player and releases each one when its sound ends.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /** For a closing screen: releases its player now, or when the sound it is playing ends. */
    public static void release(MediaPlayer player) {
        if (player == null) {
            return;
        }
        // Releasing a playing player would cut the sound off, so the release waits for completion.
        // This replaces any completion listener already set.
        if (player.isPlaying()) {
            player.setOnCompletionListener(RELEASE);
        } else {
            player.release();
        }
    }

    /** For a closing lock screen: removes its overlay window if no unlock has removed it already. */
    public static void removeOverlay(WindowManager windowManager, View overlay) {
        // getParent is null once the view is detached, and WindowManager.removeView throws for a
        // view it does not hold.
        if (overlay.getParent() != null) {
            windowManager.removeView(overlay);
        }
    }

    public String getDate() {
        // EEEE gives the full weekday name, d the day without padding and MMMM the full month
        // name, all in the default locale.
        return format("EEEE, d MMMM");
    }

    public String getHoursMins() {
        // hh is the 12-hour hour, 01 to 12 with a leading zero, so 14:05 shows as "02:05", with
        // "PM" from getTimePeriod.
        return format("hh:mm");
    }

    public String getHours() {
        return format("hh");
    }

    public String getMinutes() {
        return format("mm");
    }

    public String getTimePeriod() {
        return format("a");
    }

    private static String format(String pattern) {
        // A fresh formatter on each call avoids sharing SimpleDateFormat, which is not
        // thread-safe, and follows the current default locale and time.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
