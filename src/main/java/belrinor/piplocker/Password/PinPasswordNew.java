/*
 * Runs the screen where the user enters a new four-digit PIN on a keypad of ten image buttons,
 * with four indicator images showing how many digits have been typed. onCreate reads the sound and
 * vibration flags and a wallpaper index from the "sheraz" preferences, binds the views and
 * registers the activity as the one click listener. Every tap goes through onClick, which plays
 * feedback, appends the digit to et_password, advances pinCount and fills the matching indicator.
 * When the text reaches four characters, the PIN is passed to PinPasswordConfirm under "key" and
 * this screen finishes. et_password and pinCount are shared state that digit taps and the clear
 * button keep in step.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

/**
 * A single instance listens to all eleven buttons, so every input path meets in onClick and the
 * digit state lives in the fields below.
 */
public class PinPasswordNew extends Activity implements View.OnClickListener {
    /**
     * Holds the digits typed so far. The length of its text, not pinCount, decides when the PIN is
     * handed on.
     */
    EditText et_password;
    boolean image;
    String enteredPassword;
    ImageView zero_btn, one_btn, two_btn, three_btn, four_btn, five_btn, six_btn, seven_btn, eight_btn, nine_btn,
            oneimg, twoimg, threeimg, fourimg;
    Context context;
    /**
     * Opens the same "sheraz" file as preferences. It is read only for the wallpaper index in
     * setBackgroundWallaper.
     */
    SharedPreferences prefs;
    TextView textPassword;
    SharedPreferences.Editor editor;
    /**
     * Created once in onCreate and restarted on each tap while isSoundOn is true, so taps reuse
     * one player instead of creating a new one.
     */
    MediaPlayer mp2;
    boolean isEnteringFirstTime = true, isEnteringSecondTime = false;
    /**
     * Read once in onCreate, so changing these settings elsewhere while this screen is open has no
     * effect until it is created again.
     */
    private boolean isSoundOn, isVibrationOn;
    SharedPreferences preferences;
    TextView clearButton;
    TextView textView;

    private ImageView backgroundWallaper;

    /**
     * Counts the digits entered since the last clear or hand-off, and picks which indicator to
     * fill. A digit tap raises it by one, and both the clear button and the four-digit hand-off
     * set it back to 0, so in normal use it stays between 0 and 4.
     */
    int pinCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_password_set_pin);

        clearButton = (TextView) findViewById(R.id.clear);

        textView = (TextView) findViewById(R.id.textView);

        // Both flags default to true when their keys have never been written, so a fresh install
        // plays sound and vibration.
        preferences = getApplicationContext().getSharedPreferences("sheraz", MODE_PRIVATE);
        isSoundOn = preferences.getBoolean("SoundActive", true);
        isVibrationOn = preferences.getBoolean("VibrationActive", true);
        editor = preferences.edit();

        // MediaPlayer.create returns a player that is already prepared, so onClick can call start
        // without a prepare step.
        mp2 = MediaPlayer.create(PinPasswordNew.this, R.raw.sound_btn_click);
        textPassword = (TextView) findViewById(R.id.textPassword);
        textPassword.setText("Enter New Password");

        // prefs must be assigned before setBackgroundWallaper runs at the end of onCreate, because
        // that method reads the wallpaper index from it.
        prefs = getApplicationContext().getSharedPreferences("sheraz", MODE_PRIVATE);

        zero_btn = (ImageView) findViewById(R.id.btn_zero_password);
        one_btn = (ImageView) findViewById(R.id.btn_one_password);
        two_btn = (ImageView) findViewById(R.id.btn_two_password);
        three_btn = (ImageView) findViewById(R.id.btn_three_password);
        four_btn = (ImageView) findViewById(R.id.btn_four_password);
        five_btn = (ImageView) findViewById(R.id.btn_five_password);
        six_btn = (ImageView) findViewById(R.id.btn_six_password);
        seven_btn = (ImageView) findViewById(R.id.btn_seven_password);
        eight_btn = (ImageView) findViewById(R.id.btn_eight_password);
        nine_btn = (ImageView) findViewById(R.id.btn_nine_password);

        textPassword = (TextView) findViewById(R.id.textPassword);
        textPassword.setText("Enter New Password");

        // Registering the activity as the listener routes the clear button through the same
        // onClick as the digits, so feedback plays for it too.
        clearButton.setOnClickListener(this);

        zero_btn.setOnClickListener(this);
        one_btn.setOnClickListener(this);
        two_btn.setOnClickListener(this);
        three_btn.setOnClickListener(this);
        four_btn.setOnClickListener(this);
        five_btn.setOnClickListener(this);
        six_btn.setOnClickListener(this);
        seven_btn.setOnClickListener(this);
        eight_btn.setOnClickListener(this);
        nine_btn.setOnClickListener(this);
        // These indicators are bound after the listeners are registered. Clicks are delivered only
        // after onCreate returns, so they are ready before the first tap.
        oneimg = (ImageView) findViewById(R.id.oneimg);
        twoimg = (ImageView) findViewById(R.id.twoimg);
        threeimg = (ImageView) findViewById(R.id.threeimg);
        fourimg = (ImageView) findViewById(R.id.fourimg);
        et_password = (EditText) findViewById(R.id.password);

        // Runs last so that both prefs and the layout views exist when the wallpaper image is
        // looked up and set.
        setBackgroundWallaper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.release(mp2);
        // Sets the static MainActivity.resume to 0 whenever this screen is destroyed. That
        // includes the finish() that follows a completed four-digit entry.
        MainActivity.resume = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

        if (isSoundOn) {
            mp2.start();
        }
        if (isVibrationOn) {
            // Called only when the stored vibration flag was true at creation. It receives this
            // activity as its context.
            Utils.virbrateButtonPressed(PinPasswordNew.this);
        }

        if (v.getId() == R.id.btn_one_password) {
            // Appends rather than replaces, so digits keep the order they were tapped. For
            // example, tapping 1, then 5, then 1 gives "151".
            et_password.append("1");
            pinCount++;
            // image is set true just before the four guards, so the guards always pass and only
            // pinCount chooses the indicator. Each tap therefore fills exactly one circle, the one
            // at the new count.
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_two_password) {
            // Follows the same steps as digit 1. On a second tap, pinCount becomes 2 and only
            // twoimg is filled, while oneimg keeps its filled image from the earlier tap.
            et_password.append("2");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        } else if (v.getId() == R.id.btn_three_password) {
            // Follows the same steps with "3". The indicator is chosen by position in the PIN, not
            // by the digit, so a 3 typed first fills oneimg.
            et_password.append("3");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        } else if (v.getId() == R.id.btn_four_password) {
            // Follows the same steps with "4". When this is the fourth digit, fourimg is filled
            // and the length check below clears all four circles in the same call, before the
            // screen moves on.
            et_password.append("4");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        } else if (v.getId() == R.id.btn_five_password) {
            // Follows the same steps with "5". pinCount and the text length rise together, so both
            // stay equal until a clear or hand-off resets them.
            et_password.append("5");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_six_password) {
            // Follows the same steps with "6". Each branch is selected by the id of the tapped
            // view, so only one branch runs per click.
            et_password.append("6");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_seven_password) {
            // Follows the same steps with "7". A repeated digit such as "77" is accepted like any
            // other, because nothing checks for duplicates.
            et_password.append("7");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_eight_password) {
            // Follows the same steps with "8". The only place the digit value appears is the
            // appended character.
            et_password.append("8");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_nine_password) {
            // Follows the same steps with "9". After this block, control falls through to the
            // clear check and then the length check.
            et_password.append("9");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (v.getId() == R.id.btn_zero_password) {
            // Follows the same steps with "0". A leading zero is kept because the PIN is held as
            // text, so "0123" keeps all four characters.
            et_password.append("0");
            pinCount++;
            image = true;
            if (image) {
                if (pinCount == 1)
                    oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 2)
                    twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 3)
                    threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image) {
                if (pinCount == 4)
                    fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }


        // This is a separate if, not part of the digit chain, because the clear id never matches a
        // digit branch. Only one of the two branches can run for a given click.
        if (v.getId() == R.id.clear) {
            // Empties the text, returns all four indicators to empty and resets pinCount, so the
            // text, the counter and the circles agree again. Clearing when nothing has been typed
            // simply leaves everything empty.
            et_password.setText("");
            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);
            pinCount = 0;

        }

        // Once four digits are in, hand the PIN over to the confirmation screen
        String typedString = String.valueOf(et_password.getText());
        // Each digit tap adds exactly one character, so the length reaches 4 on the fourth digit.
        // The screen finishes in that same call, so the length never goes past 4. For example,
        // taps 2, 0, 9, 4 give "2094", which is sent on.
        if (typedString.length() == 4) {
            // Resets the counter and indicators before leaving, so the screen already shows an
            // empty entry state when it hands off.
            pinCount = 0;
            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);
            Intent intent = new Intent(PinPasswordNew.this, PinPasswordConfirm.class);
            Bundle bundle = new Bundle();
            // PinPasswordConfirm has to read the PIN back from the extras under this same "key"
            // string.
            bundle.putString("key", typedString);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish() removes this screen from the back stack, so pressing back on the confirm
            // screen does not return to a half-filled entry here.
            finish();
        }

    }
    /**
     * Maps the stored "backGroundWallpaper" index to a drawable as index plus one, so 0 maps to
     * wal_1 and 59 maps to wal_60. A missing key gives 0 and so wal_1. Any value outside 0 to 59
     * matches no case and leaves the image the layout already set.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper = (ImageView) findViewById(R.id.background_pin_confirm);
        int sharedPrefValue = prefs.getInt("backGroundWallpaper", 0);
        // Example: a stored value of 12 selects case 12 and shows wal_13. Every case ends with
        // break, so exactly one image is applied.
        switch (sharedPrefValue) {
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
            // Index 20 shows wal_21, which keeps the same offset of one between the stored value
            // and the drawable number.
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
            // Index 40 shows wal_41. Settings elsewhere must store this zero-based index for the
            // intended wallpaper to appear.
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
            // Index 59 is the highest value handled and maps to wal_60. A larger stored value
            // leaves the background unchanged.
            case 59:
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;

        }
    }

}
