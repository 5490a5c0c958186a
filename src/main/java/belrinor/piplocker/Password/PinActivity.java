/*
 * Shows a four-digit PIN lock screen as a system-alert overlay window and dismisses it when the
 * typed digits match the PIN stored in shared preferences, or when a security-question answer
 * matches the stored answer. onCreate adds the inflated overlay to the WindowManager first, then
 * init() binds every widget from that overlay, wires the recovery handlers and starts a background
 * thread that refreshes the signal and battery icons every five seconds. Digit taps flow through
 * onClick, which appends to a text field, fills one of four progress circles and checks the PIN
 * once four characters exist. The phone-state listener writes the latest GSM strength into a field
 * that the refresh reads, and onDestroy stops the thread, the listener, the click sound and the
 * overlay.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

/**
 * Acts as the click listener for the ten digit keys and the clear key; the forgot-password text
 * and the submit button get their own anonymous listeners in init().
 */
public class PinActivity extends Activity implements View.OnClickListener {

    /**
     * Keypad keys are looked up in the overlay by init(); onCreate attaches this activity as their
     * listener only after that lookup, so the order of those two steps matters.
     */
    private ImageView one_btn, two_btn, three_btn, four_btn, five_btn,
            six_btn, seven_btn, eight_btn, nine_btn, zero_btn, clear_btn;
    /**
     * et_password collects the typed digits and is what onClick compares against the stored PIN;
     * etmaster takes the security-question answer.
     */
    EditText et_password, etmaster;
    /**
     * Four progress circles, filled in order as digits are entered and reset to empty on clear or
     * on a wrong four-digit entry.
     */
    ImageView oneimg, twoimg, threeimg, fourimg;
    private ImageView backgroundWallaper;


    /**
     * Number of digits entered since the last reset; it chooses which circle to fill and returns
     * to 0 on clear or on a mismatch, so in practice it runs from 0 to 4.
     */
    int digitCount = 0;
    /**
     * Set to true on every digit press before the circle checks; nothing in this class sets it
     * back to false.
     */
    boolean image;
    /**
     * Snapshot of et_password taken after each click and compared with the stored PIN.
     */
    String value;
    Button submit;

    /**
     * prefs and preferences are opened on the same preferences file name in onCreate; prefs
     * supplies the PIN, question, answer and wallpaper index, preferences the sound and vibration
     * switches.
     */
    SharedPreferences prefs;

    /**
     * Window manager and layout parameters used to add the lock view as an overlay; the same
     * manager is needed later to remove it.
     */
    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mWindowParams;

    /**
     * Root of the overlay layout; every widget that init() and setBackgroundWallaper() touch is
     * found inside it, not in the activity's own content view.
     */
    private ViewGroup mTopView;

    /**
     * Keypad panel from the activity's content view set in onCreate, hidden when the lock is
     * dismissed.
     */
    LinearLayout linearLayout;

    /**
     * Stored security-question answer read once in init(); the submit handler compares the trimmed
     * input with it.
     */
    private String answer;
    private boolean isSoundOn;
    private boolean isVibrationOn;

    SharedPreferences preferences;
    /**
     * Index of the chosen security question; 1 to 6 each choose a hint, while any other value,
     * including the default 0, leaves the hint as it was.
     */
    private int question_NO;
    /**
     * Click sound created once in init() and restarted on each key press while sound is on; handed
     * to Utils for release in onDestroy.
     */
    MediaPlayer mp2;
    Activity context;
    TextView forgetBtnPass;

    LinearLayout bottomContainer;


    /**
     * Builds the lock screen: content view, full-screen flag, preferences, the overlay window,
     * then widgets and listeners. The overlay must be added and init() run before the keypad
     * listeners are set, because the key fields stay null until init() looks them up in mTopView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_main);
        // FLAG_FULLSCREEN hides the status bar over this activity's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        linearLayout = (LinearLayout) findViewById(R.id.pnlButtonsPass);
        preferences = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        // The lock screen is shown as a system overlay above other windows
        mWindowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        // Inflated with a null parent because the WindowManager, not a view hierarchy, becomes its
        // host in the next step.
        mTopView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.activity_locker_main, null);

        // Adding the view here puts it above other apps; from now on it must be removed through
        // mWindowManager, which happens on a correct PIN, a correct answer, or in onDestroy.
        mWindowManager.addView(mTopView, mWindowParams);

        init();

        one_btn.setOnClickListener(this);
        two_btn.setOnClickListener(this);
        three_btn.setOnClickListener(this);
        four_btn.setOnClickListener(this);
        five_btn.setOnClickListener(this);
        six_btn.setOnClickListener(this);
        seven_btn.setOnClickListener(this);
        eight_btn.setOnClickListener(this);
        nine_btn.setOnClickListener(this);
        zero_btn.setOnClickListener(this);
        clear_btn.setOnClickListener(this);
        // Runs after init() because it also reads from mTopView.
        setBackgroundWallaper();
    }

    /**
     * Reads settings, binds every overlay widget, wires the forgot-password and submit handlers,
     * draws the status icons once and starts the five-second refresh thread.
     */
    private void init() {
        // Both switches default to on when no value has been saved.
        isSoundOn = preferences.getBoolean("SoundActive", true);
        isVibrationOn = preferences.getBoolean("VibrationActive", true);
        mp2 = MediaPlayer.create(PinActivity.this, R.raw.sound_btn_click);
        // Question number and answer are read once here, so a change saved while the lock is
        // showing is not seen until the next onCreate.
        question_NO = prefs.getInt("Question_no", 0);
        answer = prefs.getString("answer", "");

        // Recovery widgets start invisible and only appear after the forgot-password text is
        // tapped.
        forgetBtnPass = (TextView) mTopView.findViewById(R.id.froget);
        bottomContainer = (LinearLayout) mTopView.findViewById(R.id.bottomContainer);

        etmaster = (EditText) mTopView.findViewById(R.id.etmaster);
        submit = (Button) mTopView.findViewById(R.id.submit);
        bottomContainer.setVisibility(View.INVISIBLE);
        etmaster.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.INVISIBLE);
        forgetBtnPass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reveals the answer field and submit button and sets the hint from question_NO;
                // for example question_NO 3 shows the actor prompt, while 0 or 7 matches no branch
                // and leaves the hint unchanged.
                bottomContainer.setVisibility(View.VISIBLE);

                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);

                bottomContainer.setVisibility(View.VISIBLE);

                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);

                if (question_NO == 1) {
                    etmaster.setHint("Pet Name?");
                } else if (question_NO == 2) {
                    etmaster.setHint("Favourite Teacher?");

                } else if (question_NO == 3) {
                    etmaster.setHint("Favourite Actor?");
                } else if (question_NO == 4) {
                    etmaster.setHint("Favourite Actress?");
                } else if (question_NO == 5) {
                    etmaster.setHint("Favourite Cricketer?");
                } else if (question_NO == 6) {
                    etmaster.setHint("Favourite Footballer?");
                }


            }

        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input is trimmed before the comparison, so leading or trailing spaces still
                // match; equals is case-sensitive, so letters must match exactly.
                String val = etmaster.getText().toString().trim();
                // The isEmpty guard keeps a device with no stored answer from being unlocked
                // through this path.
                if (!answer.isEmpty() && val.equals(answer)) {

                    // On a match the keypad panel is hidden, the overlay is taken off the window
                    // manager and the activity finishes, the same exit as a correct PIN.
                    linearLayout.setVisibility(View.INVISIBLE);
                    mWindowManager.removeView(mTopView);
                    finish();

                } else {
                    // A wrong answer only shows a toast; the field keeps its text and the user can
                    // retry.
                    Toast.makeText(PinActivity.this, "InCorrect", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Keys and status widgets must be bound here before updateDateTimeBattery() and the click
        // listeners set in onCreate use them.
        zero_btn = (ImageView) mTopView.findViewById(R.id.btn_zero_password);
        one_btn = (ImageView) mTopView.findViewById(R.id.btn_one_password);
        two_btn = (ImageView) mTopView.findViewById(R.id.btn_two_password);
        three_btn = (ImageView) mTopView.findViewById(R.id.btn_three_password);
        four_btn = (ImageView) mTopView.findViewById(R.id.btn_four_password);
        five_btn = (ImageView) mTopView.findViewById(R.id.btn_five_password);
        six_btn = (ImageView) mTopView.findViewById(R.id.btn_six_password);
        seven_btn = (ImageView) mTopView.findViewById(R.id.btn_seven_password);
        eight_btn = (ImageView) mTopView.findViewById(R.id.btn_eight_password);
        nine_btn = (ImageView) mTopView.findViewById(R.id.btn_nine_password);
        img_battery = (ImageView) mTopView.findViewById(R.id.imagebattery);
        imgSignal = (ImageView) mTopView.findViewById(R.id.textViewSignal);
        oneimg = (ImageView) mTopView.findViewById(R.id.oneimg);
        twoimg = (ImageView) mTopView.findViewById(R.id.twoimg);
        threeimg = (ImageView) mTopView.findViewById(R.id.threeimg);
        fourimg = (ImageView) mTopView.findViewById(R.id.fourimg);
        et_password = (EditText) mTopView.findViewById(R.id.password);
        clear_btn = (ImageView) mTopView.findViewById(R.id.btn_clear_password);
        // Draws the icons immediately so they do not wait five seconds for the first tick; this
        // call also sets tel and registers the signal listener.
        updateDateTimeBattery();
        // Background ticker: sleeps 5000 ms, then posts updateDateTimeBattery() to the UI thread,
        // because image views may only be changed there.
        t = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends when onDestroy interrupts the thread: an interrupt during
                    // sleep throws into the empty catch, one between sleeps makes this condition
                    // false, and either way run() returns.
                    while (!isInterrupted()) {
                        Thread.sleep(5000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateDateTimeBattery();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // Started once per onCreate; onDestroy interrupts it through t.
        t.start();

    }

    /**
     * Replaced with a new instance on every refresh; the battery reading below goes through the
     * static method instead.
     */
    Utils utils;

    /**
     * Picks the signal and battery icons from the latest readings. Called once from init() and
     * then every five seconds from the ticker thread, always on the UI thread.
     */
    private void updateDateTimeBattery() {

        utils = new Utils();

        // Registers myPhoneStateListener for signal-strength callbacks; each tick calls listen
        // again with the same listener object, and onDestroy cancels it with LISTEN_NONE.
        tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // signal holds the last GSM value, which Android reports as 0 to 31 or 99 when unknown; it
        // stays 0 until the first callback, so the first draw shows signal1.
        if (signal == 0 || signal == GsmSignalStrengthListener.UNKNOW_CODE) {
            imgSignal.setImageResource(R.drawable.signal1);
        } else {
            // Buckets: 1 to 4 give signal2, 5 to 7 signal3, 8 to 13 signal4, 14 and above signal5.
            // For example a reading of 10 fails the first two tests and passes signal >= 8 &&
            // signal < 12, giving signal4.
            if (signal < 5) {
                imgSignal.setImageResource(R.drawable.signal2);
            } else if (signal >= 5 && signal < 8) {
                imgSignal.setImageResource(R.drawable.signal3);
            } else if (signal >= 8 && signal < 12) {
                imgSignal.setImageResource(R.drawable.signal4);
            } else if (signal >= 12 && signal < 14) {
                imgSignal.setImageResource(R.drawable.signal4);
            } else if (signal >= 14) {
                imgSignal.setImageResource(R.drawable.signal5);
            }
        }

        // The level is tested from the top threshold down and the first match wins. For example 75
        // is not above 90 or 80 but is above 70, so batterylevel4 is shown; 40 gives
        // batterylevel2, and exactly 20 is not above 20, so it falls to the above-5 branch and
        // batterylevel0.
        float batteryLevel = Utils.getBatteryLevel(this);
        if (batteryLevel > 90) {
            img_battery.setImageResource(R.drawable.batterylevel5);
        } else if (batteryLevel > 80) {
            img_battery.setImageResource(R.drawable.batterylevel4);
        } else if (batteryLevel > 70) {
            img_battery.setImageResource(R.drawable.batterylevel4);
        } else if (batteryLevel > 60) {
            img_battery.setImageResource(R.drawable.batterylevel3);
        } else if (batteryLevel > 50) {
            img_battery.setImageResource(R.drawable.batterylevel3);
        } else if (batteryLevel > 35) {
            img_battery.setImageResource(R.drawable.batterylevel2);
        } else if (batteryLevel > 20) {
            img_battery.setImageResource(R.drawable.batterylevel1);
        } else if (batteryLevel > 5) {
            img_battery.setImageResource(R.drawable.batterylevel0);
        } else if (batteryLevel > 2) {
            img_battery.setImageResource(R.drawable.batterylevel0);
        } else {
            img_battery.setImageResource(R.drawable.batterylevel0);
        }
    }

    /**
     * tel is set on the first refresh and reused by onDestroy; t holds the refresh thread so it
     * can be interrupted.
     */
    ImageView imgSignal, img_battery;
    TelephonyManager tel;
    Thread t;
    /**
     * One listener instance for the whole activity, so the same object that was registered can be
     * unregistered in onDestroy.
     */
    final GsmSignalStrengthListener myPhoneStateListener = new GsmSignalStrengthListener();
    /**
     * Latest GSM strength, written by the listener callback and read by updateDateTimeBattery();
     * it starts at the int default 0.
     */
    int signal;

    /**
     * Inner, non-static class so the callback can write the outer activity's signal field
     * directly.
     */
    public class GsmSignalStrengthListener extends PhoneStateListener {
        int MAX_SIGNAL_DBM_VALUE = 31;
        /**
         * Same value Android uses for an unknown GSM strength; updateDateTimeBattery() treats it
         * like 0.
         */
        public static final int UNKNOW_CODE = 99;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Only the GSM strength is kept; the other readings in SignalStrength are not stored.
            signal = signalStrength.getGsmSignalStrength();
        }
    }

    /**
     * Handles digit and clear taps, then checks the entry. Each digit case plays the click if
     * enabled, appends its character, bumps digitCount and fills the circle whose number equals
     * the new count. After any click the text is compared with the stored PIN once it is four
     * characters long.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one_password:
                if (isSoundOn) {
                    mp2.start();
                }
                // The digit cases differ only in the character appended here; a change to the fill
                // logic has to be made in all ten.
                et_password.append("1");
                digitCount = digitCount + 1;
                image = true;
                // Only one of these four tests can be true per tap; at a count of 2, for example,
                // only twoimg is filled, and oneimg stays filled from the previous tap.
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;
            case R.id.btn_two_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("2");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;
            case R.id.btn_three_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("3");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;
            case R.id.btn_four_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("4");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;

            case R.id.btn_five_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("5");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;
            case R.id.btn_six_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("6");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {


                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;

            case R.id.btn_seven_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("7");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {


                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;
            case R.id.btn_eight_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("8");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {


                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;

            case R.id.btn_nine_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("9");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);

                }

                break;

            case R.id.btn_zero_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.append("0");
                digitCount = digitCount + 1;
                image = true;
                if (image && digitCount == 1) {
                    oneimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 2) {
                    twoimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 3) {
                    threeimg.setImageResource(R.drawable.btn_circle_fill);

                }
                if (image && digitCount == 4) {
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
                }
                break;
            // Clear empties the field and all circles and resets digitCount; the length check
            // below then sees an empty value and does nothing.
            case R.id.btn_clear_password:
                if (isSoundOn) {
                    mp2.start();
                }
                et_password.setText("");
                oneimg.setImageResource(R.drawable.empty_circle);
                twoimg.setImageResource(R.drawable.empty_circle);
                threeimg.setImageResource(R.drawable.empty_circle);
                fourimg.setImageResource(R.drawable.empty_circle);
                digitCount = 0;
                break;
            default:
                break;
        }
        // Read after the switch so digit and clear taps both go through the same check.
        value = String.valueOf(et_password.getText());
        // The PIN is read on each click, so a key saved elsewhere takes effect without recreating
        // the activity.
        String key = prefs.getString("LockerScreenKey", "");
        // Worked case with a stored key of 1234: taps 1, 2, 3 leave three characters and skip both
        // branches; a fourth tap of 4 gives 1234, which matches and unlocks, while a fourth tap of
        // 5 gives 1235 and takes the reset branch.
        if (value.length() == 4 && value.equals(key)) {
            // Success closes the activity, hides the keypad panel and removes the overlay window
            // so the screen underneath is reachable.
            finish();
            linearLayout.setVisibility(View.INVISIBLE);
            mWindowManager.removeView(mTopView);
        } else if (value.length() == 4 && !value.equals(key)) {
            // Wrong four-digit entry: counter and circles go back to empty, the device vibrates if
            // enabled, and the field is cleared so the next tap starts a fresh attempt.
            digitCount = 0;
            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);

            if (isVibrationOn) {
                Utils.virbrateWrongPassword(this);
            }
            // Clearing the field here means the next digit tap yields a one-character value,
            // matching the reset digitCount.
            et_password.setText("");
        }
    }
    /**
     * Shows the wallpaper chosen by the index stored in prefs; index n selects wal_(n+1), so 0
     * gives wal_1, 5 gives wal_6 and 59 gives wal_60.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper = (ImageView) mTopView.findViewById(R.id.backgroundPinActivity);
        int x = prefs.getInt("backGroundWallpaper", 0);

        // An index outside 0 to 59 matches no case and leaves the image view unchanged.
        switch (x) {
            case 0:
                backgroundWallaper.setImageResource(R.drawable.wal_1);
                break;
            case 1:
                backgroundWallaper.setImageResource(R.drawable.wal_2);
                break;
            case 2:
                backgroundWallaper.setImageResource(R.drawable.wal_3);
                break;
            case 3:
                backgroundWallaper.setImageResource(R.drawable.wal_4);
                break;
            case 4:
                backgroundWallaper.setImageResource(R.drawable.wal_5);
                break;
            case 5:
                backgroundWallaper.setImageResource(R.drawable.wal_6);
                break;
            case 6:
                backgroundWallaper.setImageResource(R.drawable.wal_7);
                break;
            case 7:
                backgroundWallaper.setImageResource(R.drawable.wal_8);
                break;
            case 8:
                backgroundWallaper.setImageResource(R.drawable.wal_9);
                break;
            case 9:
                backgroundWallaper.setImageResource(R.drawable.wal_10);
                break;
            case 10:
                backgroundWallaper.setImageResource(R.drawable.wal_11);
                break;
            case 11:
                backgroundWallaper.setImageResource(R.drawable.wal_12);
                break;
            case 12:
                backgroundWallaper.setImageResource(R.drawable.wal_13);
                break;
            case 13:
                backgroundWallaper.setImageResource(R.drawable.wal_14);
                break;
            case 14:
                backgroundWallaper.setImageResource(R.drawable.wal_15);
                break;
            case 15:
                backgroundWallaper.setImageResource(R.drawable.wal_16);
                break;
            case 16:
                backgroundWallaper.setImageResource(R.drawable.wal_17);
                break;
            case 17:
                backgroundWallaper.setImageResource(R.drawable.wal_18);
                break;
            case 18:
                backgroundWallaper.setImageResource(R.drawable.wal_19);
                break;
            case 19:
                backgroundWallaper.setImageResource(R.drawable.wal_20);
                break;
            case 20:
                backgroundWallaper.setImageResource(R.drawable.wal_21);
                break;
            case 21:
                backgroundWallaper.setImageResource(R.drawable.wal_22);
                break;
            case 22:
                backgroundWallaper.setImageResource(R.drawable.wal_23);
                break;
            case 23:
                backgroundWallaper.setImageResource(R.drawable.wal_24);
                break;
            case 24:
                backgroundWallaper.setImageResource(R.drawable.wal_25);
                break;
            case 25:
                backgroundWallaper.setImageResource(R.drawable.wal_26);
                break;
            case 26:
                backgroundWallaper.setImageResource(R.drawable.wal_27);
                break;
            case 27:
                backgroundWallaper.setImageResource(R.drawable.wal_28);
                break;
            case 28:
                backgroundWallaper.setImageResource(R.drawable.wal_29);
                break;
            case 29:
                backgroundWallaper.setImageResource(R.drawable.wal_30);
                break;
            case 30:
                backgroundWallaper.setImageResource(R.drawable.wal_31);
                break;
            case 31:
                backgroundWallaper.setImageResource(R.drawable.wal_32);
                break;
            case 32:
                backgroundWallaper.setImageResource(R.drawable.wal_33);
                break;
            case 33:
                backgroundWallaper.setImageResource(R.drawable.wal_34);
                break;
            case 34:
                backgroundWallaper.setImageResource(R.drawable.wal_35);
                break;
            case 35:
                backgroundWallaper.setImageResource(R.drawable.wal_36);
                break;
            case 36:
                backgroundWallaper.setImageResource(R.drawable.wal_37);
                break;
            case 37:
                backgroundWallaper.setImageResource(R.drawable.wal_38);
                break;
            case 38:
                backgroundWallaper.setImageResource(R.drawable.wal_39);
                break;
            case 39:
                backgroundWallaper.setImageResource(R.drawable.wal_40);
                break;
            case 40:
                backgroundWallaper.setImageResource(R.drawable.wal_41);
                break;
            case 41:
                backgroundWallaper.setImageResource(R.drawable.wal_42);
                break;
            case 42:
                backgroundWallaper.setImageResource(R.drawable.wal_43);
                break;
            case 43:
                backgroundWallaper.setImageResource(R.drawable.wal_44);
                break;
            case 44:
                backgroundWallaper.setImageResource(R.drawable.wal_45);
                break;
            case 45:
                backgroundWallaper.setImageResource(R.drawable.wal_46);
                break;
            case 46:
                backgroundWallaper.setImageResource(R.drawable.wal_47);
                break;
            case 47:
                backgroundWallaper.setImageResource(R.drawable.wal_48);
                break;
            case 48:
                backgroundWallaper.setImageResource(R.drawable.wal_49);
                break;
            case 49:
                backgroundWallaper.setImageResource(R.drawable.wal_50);
                break;
            case 50:
                backgroundWallaper.setImageResource(R.drawable.wal_51);
                break;
            case 51:
                backgroundWallaper.setImageResource(R.drawable.wal_52);
                break;
            case 52:
                backgroundWallaper.setImageResource(R.drawable.wal_53);
                break;
            case 53:
                backgroundWallaper.setImageResource(R.drawable.wal_54);
                break;
            case 54:
                backgroundWallaper.setImageResource(R.drawable.wal_55);
                break;
            case 55:
                backgroundWallaper.setImageResource(R.drawable.wal_56);
                break;
            case 56:
                backgroundWallaper.setImageResource(R.drawable.wal_57);
                break;
            case 57:
                backgroundWallaper.setImageResource(R.drawable.wal_58);
                break;
            case 58:
                backgroundWallaper.setImageResource(R.drawable.wal_59);
                break;
            case 59:
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;

        }
    }

    /**
     * Cleans up what onCreate started: the ticker thread, the signal listener, the click sound and
     * the overlay view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the refresh loop so no further icon updates are posted for a destroyed
        // activity.
        t.interrupt();
        // LISTEN_NONE stops signal callbacks to myPhoneStateListener.
        tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Release of the player and removal of the overlay are delegated to Utils helpers, which
        // receive the same player, window manager and view created in onCreate and init().
        Utils.release(mp2);
        Utils.removeOverlay(mWindowManager, mTopView);
    }
}
