/*
 * Collects a four-digit PIN from a ten-key image keypad, appending each tapped digit to an
 * EditText and filling one of four indicator dots per digit. onCreate wires every digit key and
 * the clear label to the single onClick handler, opens two preference files and paints the stored
 * wallpaper. onClick appends the digit, advances the counter digitCount and fills the dot at that position;
 * after every click, an entry longer than four characters is wiped together with the dots and the
 * counter, and a four-digit entry is handed to PasswordConfirmPin under "key". The counter digitCount and the EditText text must stay in step, since the dots follow digitCount while
 * the overflow check reads the text length.
 */
package belrinor.lockerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Acts as the click listener for every keypad view, so all taps go through one onClick that tells
 * views apart by id.
 */
public class PasswordNewPin extends Activity implements View.OnClickListener{

    /**
     * Digit keys; in onClick each one differs only in the character it appends.
     */
    private ImageView one_btn, two_btn , three_btn, four_btn,
            five_btn, six_btn, seven_btn, eight_btn, nine_btn, zero_btn;

    /**
     * Indicator dots: dot n is filled when the n-th digit is entered, and all four return to
     * empty_circle on clear or on overflow.
     */
    private ImageView oneimg, twoimg , threeimg, fourimg;

    /**
     * clearButton resets the entry; textPassword is the heading that onCreate sets to "Enter New
     * Password".
     */
    private TextView clearButton,
            textPassword;

    /**
     * Holds the typed digits; its text length, not digitCount, decides when the entry is wiped.
     */
    private EditText et_password;

    /**
     * Background image view, set once from the stored wallpaper index.
     */
    private ImageView backgroundWallaper;
    TextView textView;

    /**
     * Editor and file for "MyPreferences", both opened in onCreate.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences ;


    final int One = R.id.btn_one_password;

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Application context, saved in onCreate.
     */
    Context context;

   /**
    * The "sheraz" file that holds the wallpaper index; it must be assigned before
    * setBackgroundWallaper is called.
    */
   SharedPreferences prefs;
    String enteredPassword;
    /**
     * Order matters here: the layout is set before any lookup, and prefs is opened before the
     * wallpaper is painted.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = getApplicationContext();
        setContentView(R.layout.activity_password_set_pin);


        clearButton = (TextView) findViewById(R.id.clear);
      textView =(TextView) findViewById(R.id.textView);

        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // Changes made through this editor reach the file only once apply or commit is called on
        // it.
        editor = sharedPreferences.edit();

        prefs = getApplicationContext().getSharedPreferences("sheraz", MODE_PRIVATE);

        // Placed after prefs is assigned just above, because the method reads the index from it.
        setBackgroundWallaper();//Set up back ground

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

        // The heading is set in code, replacing whatever text the layout gives it.
        textPassword.setText("Enter New Password");


        // One listener is shared by all eleven views; onClick separates them with getId.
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

        // The dot views are looked up after the listeners are set, which works because clicks are
        // only dispatched after onCreate has returned.
        oneimg = (ImageView) findViewById(R.id.oneimg);
        twoimg = (ImageView) findViewById(R.id.twoimg);
        threeimg = (ImageView) findViewById(R.id.threeimg);
        fourimg = (ImageView) findViewById(R.id.fourimg);

        et_password = (EditText)findViewById(R.id.password);

    }

    boolean isEnteringFirstTime = true;
    boolean isEnteringSecondTime = false;

    /**
     * Set to true just before each dot check, so the dot that gets filled depends only on digitCount.
     */
    private boolean image;

    // number of digits entered so far
    private int digitCount = 0;

    /**
     * Works in two phases: the if-else chain handles at most one digit key, then the checks for
     * the clear label and for overflow run on every click, digit clicks included.
     */
    @Override
    public void onClick(View v) {
        // Digit branch: append the digit, count it, then fill the dot whose number equals the new
        // count. Example: with "12" entered digitCount is 2, so pressing 1 makes the text "121", digitCount 3, and
        // fills threeimg.
        if(v.getId() == R.id.btn_one_password){
            et_password.append("1");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            // With digitCount at 4 the last dot fills; a fifth digit sets digitCount to 5, matches none of these
            // checks, and is handled by the length test at the end of onClick.
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        }
        else if(v.getId() == R.id.btn_two_password){
            // The ten digit branches repeat the same dot logic, so any change to it has to be made
            // in each of them.
            et_password.append("2");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        }
        else if(v.getId() == R.id.btn_three_password){
            et_password.append("3");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        }
        else if(v.getId() == R.id.btn_four_password){
            et_password.append("4");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_five_password){
            // Example: pressing 5 as the very first key gives the text "5", digitCount 1, and fills oneimg.
            et_password.append("5");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_six_password){
            et_password.append("6");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_seven_password){
            et_password.append("7");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_eight_password){
            et_password.append("8");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_nine_password){
            et_password.append("9");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }
        else if(v.getId() == R.id.btn_zero_password){
            // Zero is treated like any other digit and appended as text, so leading zeros are
            // kept: pressing 0 then 7 gives "07".
            et_password.append("0");
            digitCount++;

            image = true;

            if(image && digitCount == 1){
                oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 2){
                twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 3){
                threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if(image && digitCount == 4){
                fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }

        // A separate if, outside the digit chain: clear empties the text, returns all four dots to
        // empty and sets digitCount back to 0, so the next digit fills oneimg again.
        if(v.getId() == R.id.clear){
            et_password.setText("");

            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);

            // digitCount has to be reset together with the text, or later digits would fill the wrong dot
            // or none at all.
            digitCount = 0;

        }

        // Read after the branches above, so it sees the text with this click's digit or clear
        // already applied.
        String pass1 = String.valueOf(et_password.getText());

        // Only a fifth character triggers this. Example:
        // "1234" followed by 5 gives "12345", length 5, so the text, the dots and digitCount are all reset
        // and the fifth digit is discarded along with the rest.
        if(pass1.length() > 4){

            digitCount=0;

            oneimg.setImageResource(R.drawable.empty_circle);
            twoimg.setImageResource(R.drawable.empty_circle);
            threeimg.setImageResource(R.drawable.empty_circle);
            fourimg.setImageResource(R.drawable.empty_circle);


            // Emptying the text last leaves the view, the dots and digitCount all describing an empty
            // entry.
            et_password.setText("");

        }

        // Four digits go on to the confirmation screen, which reads them back under "key".
        if(pass1.length() == 4){
            Intent intent = new Intent(PasswordNewPin.this, PasswordConfirmPin.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", pass1);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Uses the same mapping as the pattern screen: index n shows wal_(n+1), the default index 0
     * shows wal_1, and values outside 0 to 59 leave the image unchanged.
     */
    private void setBackgroundWallaper() {

        // The layout set in onCreate must contain a view with the id background_pin_confirm for
        // the calls below to have a target.
        backgroundWallaper =(ImageView) findViewById(R.id.background_pin_confirm);
        int x = prefs.getInt("backGroundWallpaper", 0);
        // Each case applies one drawable and breaks, so only one image is set per call.
        switch (x){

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

            // Example: a stored index of 15 reaches this case and shows wal_16.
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

            // Highest index handled; a stored 60 or more passes through the switch with no change.
            case 59:
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;

        }
    }
}
