/*
 * A four-digit PIN confirmation screen. onCreate takes the PIN chosen on the previous screen from
 * the "key" extra, reads the sound, vibration and wallpaper settings from the "sheraz"
 * preferences, binds the keypad through init and makes this activity the click listener for every
 * key. Each onClick appends a digit or clears, fills the matching indicator circle, and once the
 * field holds four characters compares it with the passed PIN. On a match the PIN is written to
 * preferences and, if no recovery answer is stored yet, the recovery setup screen is opened before
 * this one finishes; on a mismatch the input resets for another try.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.PasswordRecoverSetActivityAppMain;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

/**
 * Acts as its own click listener for all eleven keypad views, so a single onClick tells the keys
 * apart by view id.
 */
public class PinPasswordConfirm extends Activity implements View.OnClickListener {
    /**
     * Keyboard button
     **/
    private TextView clear_btn;
    /**
     * Digit keys, looked up in init and wired to onClick in onCreate; init must run first or the
     * setOnClickListener calls dereference null.
     */
    private ImageView btn_0, btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9;
    private ImageView imgSignal, img_battery;
    /**
     * Holds the digits entered so far; its text, not digitCount, is what gets compared with
     * newPassword.
     */
    private EditText et_password;
    private TextView textPassword;
    private String confirmKey;
    private TextView tvCarrierName;
    private String recoveryCheck;
    /**
     * pref and prefs both open the same "sheraz" file; editor is assigned in onCreate and then
     * again in init, so the one from init is what onClick commits through.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ImageView oneimg, twoimg, threeimg, fourimg;
    /**
     * Set to true just before every circle check, so it never blocks a circle from being filled.
     */
    private boolean image;
    /**
     * Number of digits since the last clear or reset; the values 1 to 4 pick which indicator
     * circle to fill.
     */
    private int digitCount = 0;
    /**
     * newPassword is the PIN from the previous screen; value is refreshed from the field at the
     * end of every click.
     */
    private String value, newPassword;
    /**
     * Read once in onCreate, so a settings change made while this screen is open only applies the
     * next time it is created.
     */
    private boolean isSoundOn, isVibrationOn;
    /**
     * Key click sound, created in onCreate and handed to Utils.release in onDestroy.
     */
    MediaPlayer mp2;
    SharedPreferences prefs;
    private ImageView backgroundWallaper;

    /**
     * Order matters here: prefs must be loaded before setBackgroundWallaper reads the wallpaper
     * index, and init must run before the listeners are attached.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set_pin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        textPassword = (TextView) findViewById(R.id.textPassword);
        textPassword.setText("Confirm New Password");
        // The starting intent must carry extras, since getExtras() is dereferenced directly. If
        // "key" is absent newPassword is null, value.equals(null) is false, and every four-digit
        // entry is handled as a mismatch.
        Bundle b = getIntent().getExtras();
        newPassword = b.getString("key");
        prefs = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        isSoundOn = prefs.getBoolean("SoundActive", true);
        isVibrationOn = prefs.getBoolean("VibrationActive", true);
        editor = prefs.edit();
        mp2 = MediaPlayer.create(this, R.raw.sound_btn_click);
        // The view is looked up a second time and given new text, so "Confirm Password" replaces
        // the text set just above.
        textPassword = (TextView) findViewById(R.id.textPassword);
        textPassword.setText("Confirm Password");
        init();
        btn_0.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        clear_btn.setOnClickListener(this);
        // Runs after setContentView because it looks up the background view in the inflated
        // layout.
        setBackgroundWallaper();
    }

    /**
     * Looks up the indicator circles, keypad views and input field, and opens the preferences used
     * when the confirmed PIN is saved.
     */
    private void init() {
        pref = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        editor = pref.edit();
       /*
        * PIN indicator circles
        * */
        oneimg = (ImageView) findViewById(R.id.oneimg);
        twoimg = (ImageView) findViewById(R.id.twoimg);
        threeimg = (ImageView) findViewById(R.id.threeimg);
        fourimg = (ImageView) findViewById(R.id.fourimg);
        /*
        * Button PIN Number
        * */
        btn_0 = (ImageView) findViewById(R.id.btn_zero_password);
        btn_1 = (ImageView) findViewById(R.id.btn_one_password);
        btn_2 = (ImageView) findViewById(R.id.btn_two_password);
        btn_3 = (ImageView) findViewById(R.id.btn_three_password);
        btn_4 = (ImageView) findViewById(R.id.btn_four_password);
        btn_5 = (ImageView) findViewById(R.id.btn_five_password);
        btn_6 = (ImageView) findViewById(R.id.btn_six_password);
        btn_7 = (ImageView) findViewById(R.id.btn_seven_password);
        btn_8 = (ImageView) findViewById(R.id.btn_eight_password);
        btn_9 = (ImageView) findViewById(R.id.btn_nine_password);
        et_password = (EditText) findViewById(R.id.password);
        clear_btn = (TextView) findViewById(R.id.clear);
    }

    @Override
    public void onClick(View v) {
        // Feedback is given for every click, the clear key included, before the click is
        // dispatched.
        if (isSoundOn) {
            mp2.start();
        }
        if (isVibrationOn) {
            Utils.virbrateButtonPressed(this);
        }
        // Every digit branch does the same work apart from the character it appends: add the
        // digit, bump the count, fill one circle.
        if (v.getId() == R.id.btn_one_password) {
            et_password.append("1");
            digitCount++;
            image = true;

            // Only the circle matching the new count is filled; the earlier ones keep their fill
            // from earlier presses. Example: pressing 1 then 2 gives digitCount 2, so twoimg is
            // filled while oneimg stays filled from the first press.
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

        } else if (v.getId() == R.id.btn_two_password) {
            et_password.append("2");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_three_password) {
            et_password.append("3");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_four_password) {
            et_password.append("4");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_five_password) {
            et_password.append("5");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_six_password) {
            et_password.append("6");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_seven_password) {
            et_password.append("7");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_eight_password) {
            et_password.append("8");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_nine_password) {
            et_password.append("9");
            digitCount++;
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
        } else if (v.getId() == R.id.btn_zero_password) {
            et_password.append("0");
            digitCount++;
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
        }

        // Handled outside the digit chain, but the ids differ, so one click never both adds a
        // digit and clears. Field, circles and count are reset together so the circles keep
        // matching what was typed.
        if (v.getId() == R.id.clear) {
            et_password.setText("");
            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);
            digitCount = 0;
        }
        // The check runs after every click, clear included; after a clear value is empty, so
        // neither branch below fires.
        value = String.valueOf(et_password.getText());
        // Example: with newPassword "1234", pressing 1, 2, 3 and 4 gives value "1234", which takes
        // this branch and saves it.
        if (value.length() == 4 && value.equals(newPassword)) {
            // Stores the confirmed PIN and sets "LockerScreenNo" to 0; commit writes
            // synchronously, so both values are on disk before this screen starts another activity
            // or finishes.
            editor.putString("LockerScreenKey", value);
            editor.putInt("LockerScreenNo", 0);
            editor.commit();
            // An empty or missing "answer" means no recovery answer is stored yet, so the recovery
            // setup screen is opened and given the PIN under "PinKey" and the marker "zeroPin"
            // under "pin".
            if (pref.getString("answer", "").equals("")) {
                Intent i = new Intent(PinPasswordConfirm.this, PasswordRecoverSetActivityAppMain.class);
                Bundle Data = new Bundle();
                Data.putString("PinKey", value);
                Data.putString("pin", "zeroPin");
                i.putExtras(Data);
                startActivity(i);
            }
            // Reached on every match, whether or not the recovery screen was started, so a
            // successful confirmation always closes this screen.
            finish();
        } else if (value.length() == 4 && !value.equals(newPassword)) {
            et_password.setText("");
            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);
            digitCount = 0;
        }
    }

    /**
     * Maps the stored wallpaper index n, 0 to 59, to drawable wal_(n+1). Example: a stored 5 shows
     * wal_6, and the default 0 shows wal_1. An index outside 0 to 59 matches no case, so the view
     * keeps whatever image the layout gives it.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper = (ImageView) findViewById(R.id.background_pin_confirm);
        // Uses prefs, which onCreate loads before calling this method.
        int walpaper = prefs.getInt("backGroundWallpaper", 0);
        switch (walpaper) {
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
     * Releases the click sound player and sets MainActivity.resume to 0 whenever this screen is
     * destroyed, including right after a successful confirmation.
     */
    protected void onDestroy() {
        super.onDestroy();
        Utils.release(mp2);
        MainActivity.resume = 0;
    }
}
