/*
 * A slide-to-unlock lock screen: onCreate inflates the layout into a system-alert overlay window,
 * and init wires every widget on that overlay, starts a shimmer hint, and begins a five-second
 * refresh loop. UpdateTime fills in the clock, date, signal and battery icons from Utils and from
 * the signal level that GsmSignalStrengthListener stores in a shared field. A swipe in either
 * direction removes the overlay, plays the unlock sound, finishes, and may open a PIN, photo or
 * pattern screen chosen by stored preferences. onDestroy stops the loop, the listener, the player
 * and the overlay.
 */
package belrinor.piplocker.LockerFiles;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import belrinor.piplocker.Password.PattrenActivity;
import belrinor.piplocker.Password.PhotoPasswordActivity;
import belrinor.piplocker.Password.PinActivity;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

public class SlideScreen1 extends Activity {

    /**
     * Shimmer target on the overlay; the animation is set to repeat forever, so it runs for the
     * screen's whole life.
     */
    private ShimmerTextView shimmerTextView;
    private Shimmer shimmer;
    ImageView backgroundWallaper;
    private View v;
    /**
     * Preferences file "sheraz", read for sound, lock screen mode, lock screen type and wallpaper
     * index.
     */
    SharedPreferences prefs;
    private boolean isSoundOn,isVibrationOn;
    /**
     * Unlock sound, created once in init, played on swipe when sound is enabled and released in
     * onDestroy.
     */
    private MediaPlayer mp2;
    Activity context;
    private Utils utils;
    private ImageView imgSignal;
    private ImageView img_battery;
    private TelephonyManager tel;
    /**
     * Background refresh loop; stopping it depends on the interrupt sent from onDestroy.
     */
    private Thread thread;
    /**
     * Single listener instance, so the listen calls in UpdateTime and onDestroy all refer to the
     * same registration.
     */
    private final GsmSignalStrengthListener myPhoneStateListener = new GsmSignalStrengthListener();
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    /**
     * Root of the overlay copy of the layout; all views are looked up here, not in the activity's
     * content view.
     */
    private ViewGroup mTopView;
    private TextView txtClock,txtDate,AMPM;
    private String date;
    private String time;
    private String period;
    /**
     * Latest GSM signal level written by the listener; stays 0 until the first callback, so the
     * first refresh shows the lowest icon.
     */
    private int signal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set as content and also inflated a second time below for the overlay; only
        // the overlay copy has listeners and data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_screen_one);
        context=this;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Mode 0 is MODE_PRIVATE; sound defaults to on when the key has never been stored.
        prefs = this.getApplicationContext().getSharedPreferences("sheraz", 0);
        isSoundOn=prefs.getBoolean("SoundActive",true);
        // TYPE_SYSTEM_ALERT puts the view in a window above other apps, and FLAG_LAYOUT_IN_SCREEN
        // lays it out over the full screen area; TRANSLUCENT allows see-through pixels.
        mWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        mTopView = (ViewGroup) getLayoutInflater().inflate(R.layout.slide_screen_one,null);
        // init must run after this, since every findViewById in it reads from mTopView.
        mWindowManager.addView(mTopView, mWindowParams);
        init();
    }

    private  void init(){
        shimmerTextView= (ShimmerTextView) mTopView.findViewById(R.id.shimmer_tv);
        shimmer = new Shimmer();
        // Repeats without end, one 2200 ms sweep left to right after a 500 ms start delay.
        shimmer.setRepeatCount(ValueAnimator.INFINITE).setDuration(2200).setStartDelay(500).setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
        shimmer.start(shimmerTextView);
        mp2 = MediaPlayer.create(this, R.raw.unlock);
        v=mTopView.findViewById(R.id.swipeView);
        // Right and left swipes both unlock; each handler just calls Onswipee.
        v.setOnTouchListener(new OnSwipeTouchListener(this){
            public void onSwipeRight() {

                Onswipee();
            }
            @Override
            public void onSwipeLeft() {

                Onswipee();
            }
        });

        img_battery=(ImageView) mTopView.findViewById(R.id.imagebattery);
        imgSignal=(ImageView)mTopView. findViewById(R.id.textViewSignal);
        txtDate=(TextView) mTopView.findViewById(R.id.date);
        txtClock=(TextView) mTopView.findViewById(R.id.Clock);
        AMPM=(TextView) mTopView.findViewById(R.id.AMPM);
        // Fonts are loaded from the assets folder by file name; a missing file makes
        // createFromAsset throw.
        Typeface type = Typeface.createFromAsset(getAssets(),"Roboto-Thin.ttf");
        Typeface type2 = Typeface.createFromAsset(getAssets(),"roboto.light.ttf");
        txtClock.setTypeface(type);
        AMPM.setTypeface(type2);
        txtDate.setTypeface(type2);
        // Filled once now so the screen is not blank for the first five seconds before the loop's
        // first tick.
        UpdateTime();

        thread = new Thread(){

            @Override
            public void run() {
                // Each pass sleeps 5000 ms and then posts UpdateTime to the UI thread, because
                // views may only be changed there.
                try {
                    //Run every five seconds
                    while (!isInterrupted()) {
                        Thread.sleep (5000);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                UpdateTime();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        thread.start ();
        // Runs after init has the overlay views, since it looks up the background image in
        // mTopView.
        setBackgroundWallaper();
    }

    /**
     * Removes the overlay first so the screen beneath is visible, then plays the sound and
     * finishes before deciding which unlock screen, if any, to start.
     */
    private void Onswipee(){
        mWindowManager.removeView(mTopView);
        if(isSoundOn){
            mp2.start();
        }
        finish();
        // With the lock screen mode off, the swipe alone unlocks and nothing else is started.
        if(prefs.getBoolean("LockScreenActive",false)){
            // Default 10 matches no case, so a missing type falls to default and starts nothing;
            // for example a stored 3 opens PattrenActivity.
            int x=prefs.getInt("LockerScreenNo",10);
            switch(x){
                case 0:
                    Intent pinIntent = new Intent(this,PinActivity.class);
                    startActivity(pinIntent);
                    break;
                // Type 1 starts no activity, so it behaves like a plain swipe unlock.
                case 1:
                    break;
                case 2:
                    Intent photoIntent = new Intent(this,PhotoPasswordActivity.class);
                    startActivity(photoIntent);
                    break;
                case 3 :
                    Intent patternIntent = new Intent(this,PattrenActivity.class);
                    startActivity(patternIntent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called from init and every five seconds from the loop, always on the UI thread; it redraws
     * text and icons from current values.
     */
    private void UpdateTime(){
        utils=new Utils();
        date =utils.getDate();
        time =utils.getHoursMins();
        period=utils.getTimePeriod();
        txtClock.setText(time);
        AMPM.setText(period);
        txtDate.setText(date);
        // Registers the listener again on each refresh; the value it delivers is read from signal
        // on this or a later pass, not returned here.
        tel=(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        tel.listen(myPhoneStateListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // getGsmSignalStrength reports 0 to 31, with 99 meaning unknown; both 0 and 99 show the
        // lowest icon. 99 is tested here so it can never reach the highest bucket.
        if (signal==0 || signal==GsmSignalStrengthListener.UNKNOW_CODE) {
            imgSignal.setImageResource(R.drawable.signal1);
        }
        else if(signal<5){
            imgSignal.setImageResource(R.drawable.signal2);
        }
        else if(signal>=5 && signal<8){
            imgSignal.setImageResource(R.drawable.signal3);
        }
        else if(signal>=8 && signal<12){
            imgSignal.setImageResource(R.drawable.signal4);
        }
        else if(signal>=12 && signal<14){
            imgSignal.setImageResource(R.drawable.signal4);
        }
        else if(signal>=14){
            imgSignal.setImageResource(R.drawable.signal5);
        }
        // The level is compared against fixed thresholds below, so its scale must match them; it
        // is read fresh on each refresh.
        final float level=Utils.getBatteryLevel(this);

        // Strict greater-than comparisons from the top down pick the first match: for example 65
        // fails 90, 80 and 70, passes 60, and shows batterylevel3.
        if (level>90){
            img_battery.setImageResource(R.drawable.batterylevel5);
        }
        else if(level>80){
            img_battery.setImageResource(R.drawable.batterylevel4);
        }
        else if(level>70){
            img_battery.setImageResource(R.drawable.batterylevel4);
        }
        else if(level>60){
            img_battery.setImageResource(R.drawable.batterylevel3);
        }
        else if(level>50){
            img_battery.setImageResource(R.drawable.batterylevel3);
        }
        else if(level>35){
            img_battery.setImageResource(R.drawable.batterylevel2);
        }
        else if(level>20){
            img_battery.setImageResource(R.drawable.batterylevel1);
        }
        else if(level>5){
            img_battery.setImageResource(R.drawable.batterylevel0);
        }
        else if(level>2){
            img_battery.setImageResource(R.drawable.batterylevel0);
        }
        else{
            img_battery.setImageResource(R.drawable.batterylevel0);
        }
    }

    /**
     * Inner, non-static class, so its callback writes the enclosing activity's signal field
     * directly.
     */
    public class GsmSignalStrengthListener extends PhoneStateListener {
        /**
         * The value getGsmSignalStrength uses for an unknown signal; UpdateTime tests against it.
         */
        public static final int UNKNOW_CODE = 99;
        int MAX_SIGNAL_DBM_VALUE = 31;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Only stores the value; the icon changes on the next UpdateTime call, up to five
            // seconds later.
            signal = signalStrength.getGsmSignalStrength();
        }

    }

    /**
     * Index n from preferences shows drawable wal_(n+1), so 0 maps to wal_1 and 59 to wal_60.
     */
    private void setBackgroundWallaper(){
        backgroundWallaper=(ImageView) mTopView.findViewById(R.id.background);
        // A missing key gives 0 and so wal_1.
        int x=prefs.getInt("backGroundWallpaper",0);
        // Any stored index outside 0 to 59 matches no case and leaves the image the layout
        // defines.
        switch (x){
            case 0 :
                backgroundWallaper.setImageResource(R.drawable.wal_1);
                break;
            case 1 :
                backgroundWallaper.setImageResource(R.drawable.wal_2);
                break;
            case 2 :
                backgroundWallaper.setImageResource(R.drawable.wal_3);
                break;
            case 3 :
                backgroundWallaper.setImageResource(R.drawable.wal_4);
                break;
            case 4 :
                backgroundWallaper.setImageResource(R.drawable.wal_5);
                break;
            case 5 :
                backgroundWallaper.setImageResource(R.drawable.wal_6);
                break;
            case 6 :
                backgroundWallaper.setImageResource(R.drawable.wal_7);
                break;
            case 7 :
                backgroundWallaper.setImageResource(R.drawable.wal_8);
                break;
            case 8 :
                backgroundWallaper.setImageResource(R.drawable.wal_9);
                break;
            case 9 :
                backgroundWallaper.setImageResource(R.drawable.wal_10);
                break;
            case 10 :
                backgroundWallaper.setImageResource(R.drawable.wal_11);
                break;
            case 11 :
                backgroundWallaper.setImageResource(R.drawable.wal_12);
                break;
            case 12 :
                backgroundWallaper.setImageResource(R.drawable.wal_13);
                break;
            case 13 :
                backgroundWallaper.setImageResource(R.drawable.wal_14);
                break;
            case 14 :
                backgroundWallaper.setImageResource(R.drawable.wal_15);
                break;
            case 15 :
                backgroundWallaper.setImageResource(R.drawable.wal_16);
                break;
            case 16 :
                backgroundWallaper.setImageResource(R.drawable.wal_17);
                break;
            case 17 :
                backgroundWallaper.setImageResource(R.drawable.wal_18);
                break;
            case 18 :
                backgroundWallaper.setImageResource(R.drawable.wal_19);
                break;
            case 19 :
                backgroundWallaper.setImageResource(R.drawable.wal_20);
                break;
            case 20 :
                backgroundWallaper.setImageResource(R.drawable.wal_21);
                break;
            case 21 :
                backgroundWallaper.setImageResource(R.drawable.wal_22);
                break;
            case 22 :
                backgroundWallaper.setImageResource(R.drawable.wal_23);
                break;
            case 23 :
                backgroundWallaper.setImageResource(R.drawable.wal_24);
                break;
            case 24 :
                backgroundWallaper.setImageResource(R.drawable.wal_25);
                break;
            case 25 :
                backgroundWallaper.setImageResource(R.drawable.wal_26);
                break;
            case 26 :
                backgroundWallaper.setImageResource(R.drawable.wal_27);
                break;
            case 27 :
                backgroundWallaper.setImageResource(R.drawable.wal_28);
                break;
            case 28 :
                backgroundWallaper.setImageResource(R.drawable.wal_29);
                break;
            case 29 :
                backgroundWallaper.setImageResource(R.drawable.wal_30);
                break;
            case 30 :
                backgroundWallaper.setImageResource(R.drawable.wal_31);
                break;
            case 31 :
                backgroundWallaper.setImageResource(R.drawable.wal_32);
                break;
            case 32 :
                backgroundWallaper.setImageResource(R.drawable.wal_33);
                break;
            case 33 :
                backgroundWallaper.setImageResource(R.drawable.wal_34);
                break;
            case 34 :
                backgroundWallaper.setImageResource(R.drawable.wal_35);
                break;
            case 35 :
                backgroundWallaper.setImageResource(R.drawable.wal_36);
                break;
            case 36 :
                backgroundWallaper.setImageResource(R.drawable.wal_37);
                break;
            case 37 :
                backgroundWallaper.setImageResource(R.drawable.wal_38);
                break;
            case 38 :
                backgroundWallaper.setImageResource(R.drawable.wal_39);
                break;
            case 39 :
                backgroundWallaper.setImageResource(R.drawable.wal_40);
                break;
            case 40 :
                backgroundWallaper.setImageResource(R.drawable.wal_41);
                break;
            case 41 :
                backgroundWallaper.setImageResource(R.drawable.wal_42);
                break;
            case 42 :
                backgroundWallaper.setImageResource(R.drawable.wal_43);
                break;
            case 43 :
                backgroundWallaper.setImageResource(R.drawable.wal_44);
                break;
            case 44 :
                backgroundWallaper.setImageResource(R.drawable.wal_45);
                break;
            case 45 :
                backgroundWallaper.setImageResource(R.drawable.wal_46);
                break;
            case 46 :
                backgroundWallaper.setImageResource(R.drawable.wal_47);
                break;
            case 47 :
                backgroundWallaper.setImageResource(R.drawable.wal_48);
                break;
            case 48 :
                backgroundWallaper.setImageResource(R.drawable.wal_49);
                break;
            case 49 :
                backgroundWallaper.setImageResource(R.drawable.wal_50);
                break;
            case 50 :
                backgroundWallaper.setImageResource(R.drawable.wal_51);
                break;
            case 51 :
                backgroundWallaper.setImageResource(R.drawable.wal_52);
                break;
            case 52 :
                backgroundWallaper.setImageResource(R.drawable.wal_53);
                break;
            case 53 :
                backgroundWallaper.setImageResource(R.drawable.wal_54);
                break;
            case 54 :
                backgroundWallaper.setImageResource(R.drawable.wal_55);
                break;
            case 55 :
                backgroundWallaper.setImageResource(R.drawable.wal_56);
                break;
            case 56 :
                backgroundWallaper.setImageResource(R.drawable.wal_57);
                break;
            case 57 :
                backgroundWallaper.setImageResource(R.drawable.wal_58);
                break;
            case 58 :
                backgroundWallaper.setImageResource(R.drawable.wal_59);
                break;
            case 59 :
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup in reverse of setup: stop the refresh thread, unregister the signal listener
        // with LISTEN_NONE, release the player, then take down the overlay.
        super.onDestroy();
        // Without this interrupt the loop would keep posting UpdateTime to a destroyed activity.
        thread.interrupt();
        // tel is set by the first UpdateTime call in init, so it has a value here.
        tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        Utils.release(mp2);
        Utils.removeOverlay(mWindowManager, mTopView);
    }
}
