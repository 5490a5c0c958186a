/*
 * Shows a four-digit PIN keypad that gates entry to the app locker, with a security-question
 * fallback. onCreate loads the recovery question and answer from "MyPreferences", applies
 * the chosen wallpaper and wires the views through InitViews. Each keypad tap in onClick appends a
 * digit and fills one of four dots. Once four digits are present, onClick compares them with the
 * "password" string in "MyPreferences": a match opens MainActivityAppLocker when chercker reports
 * usage stats access, or AccessControlActivity otherwise, and a mismatch resets the entry. The
 * security-question path reveals a hidden answer field and opens MainActivityAppLocker when the
 * trimmed answer matches the stored one; with no answer stored, none matches.
 */
package belrinor.lockerlibrary;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belrinor.lockerlibrary.Utils.AppLockLogEvents;

public class PasswordActivityPin extends Activity implements OnClickListener {


    /**
     * The "froget" view; tapping it reveals the security-question row built in InitViews.
     */
    TextView forgetBtnPass;
    TextView clear_btn;
    EditText et_password, etmaster;
    ImageView zero_btn, one_btn, two_btn, three_btn, four_btn, five_btn;
    ImageView six_btn, seven_btn, eight_btn, nine_btn;
    ImageView oneimg, twoimg, threeimg, fourimg;
    /**
     * Index of the recovery question, read from "Question_no"; 1 to 6 select a hint, and the
     * default 0 selects none.
     */
    private int question_NO;
    /**
     * Stored recovery answer, compared exactly and case-sensitively with the trimmed text typed in
     * etmaster.
     */
    private String answer;
    Button submit;
    /**
     * Count of digits entered since the last reset; it picks which dot to fill and returns to 0 in
     * the clear branch and after a wrong four-digit entry. Above 4 no further dot is filled.
     */
    int digitCount = 0;
    /**
     * Set to true on every digit press just before the dot checks, so those checks depend only on
     * digitCount.
     */
    boolean image;
    /**
     * value holds the current text of et_password and universalKey the stored PIN; both are read
     * again on every click rather than kept from earlier taps.
     */
    String value, universalKey;
    LinearLayout bottomContainer;
    /**
     * Boxed result of chercker; comparing it with true unboxes it.
     */
    private Boolean Access;
    /**
     * prefs is the "sheraz" file (wallpaper index); sharedPreferences is "MyPreferences", which
     * holds the PIN under "password" and the question number and answer.
     */
    SharedPreferences prefs, sharedPreferences;
    Context context;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();


        // The layout must be set before setBackgroundWallaper and InitViews look up views, or
        // findViewById would return null.
        setContentView(R.layout.password_activity_pin_check);


        // Loaded before setBackgroundWallaper because that method reads the wallpaper index from
        // prefs.
        prefs = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        // onClick reads the PIN from here again on each tap, so a PIN stored elsewhere takes
        // effect without recreating the activity.
        sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        question_NO = sharedPreferences.getInt("Question_no", 0);
        answer = sharedPreferences.getString("answer", "");


        setBackgroundWallaper();

        InitViews();

        // A view holds one click listener, so this replaces the activity registered on clear_btn
        // in InitViews; taps on it open PasswordRecoveryActivity and log the event instead of
        // reaching onClick. This activity is not finished, so back returns to the keypad.
        clear_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PasswordActivityPin.this, PasswordRecoveryActivity.class);
                PasswordActivityPin.this.startActivity(i);
                // startActivity only queues the launch, so the log call still runs on this same
                // tap.
                AppLockLogEvents.logEvents("password_check_screen", "Forget Password", "forget_password", "");

            }
        });

    }

    /**
     * Binds the four progress dots, the ten digit keys, the PIN field and the hidden recovery
     * controls, routes digit taps to onClick and gives the recovery link and submit button their
     * own listeners.
     */
    private void InitViews() {


        this.oneimg = (ImageView) this.findViewById(R.id.oneimg);
        this.twoimg = (ImageView) this.findViewById(R.id.twoimg);
        this.threeimg = (ImageView) this.findViewById(R.id.threeimg);
        this.fourimg = (ImageView) this.findViewById(R.id.fourimg);


        this.zero_btn = (ImageView) this.findViewById(R.id.btn_zero_password);
        this.one_btn = (ImageView) this.findViewById(R.id.btn_one_password);
        this.two_btn = (ImageView) this.findViewById(R.id.btn_two_password);
        this.three_btn = (ImageView) this.findViewById(R.id.btn_three_password);
        this.four_btn = (ImageView) this.findViewById(R.id.btn_four_password);
        this.five_btn = (ImageView) this.findViewById(R.id.btn_five_password);
        this.six_btn = (ImageView) this.findViewById(R.id.btn_six_password);
        this.seven_btn = (ImageView) this.findViewById(R.id.btn_seven_password);
        this.eight_btn = (ImageView) this.findViewById(R.id.btn_eight_password);
        this.nine_btn = (ImageView) this.findViewById(R.id.btn_nine_password);
        // Holds the digits typed so far; the dots mirror its length through digitCount rather than reading
        // the field.
        et_password = (EditText) this.findViewById(R.id.password);
        clear_btn = (TextView) this.findViewById(R.id.clear);
        this.clear_btn.setText("Forgot Password ?");

        this.one_btn.setOnClickListener(this);
        this.two_btn.setOnClickListener(this);
        this.three_btn.setOnClickListener(this);
        this.four_btn.setOnClickListener(this);
        this.five_btn.setOnClickListener(this);
        this.six_btn.setOnClickListener(this);
        this.seven_btn.setOnClickListener(this);
        this.eight_btn.setOnClickListener(this);
        this.nine_btn.setOnClickListener(this);
        this.zero_btn.setOnClickListener(this);
        this.clear_btn.setOnClickListener(this);
        this.forgetBtnPass = (TextView) this.findViewById(R.id.froget);

        bottomContainer = (LinearLayout) this.findViewById(R.id.bottomContainer);
        this.etmaster = (EditText) this.findViewById(R.id.etmaster);
        this.submit = (Button) this.findViewById(R.id.submit);

        // The recovery row starts INVISIBLE, so it still takes layout space, and only the
        // forgetBtnPass listener below shows it.
        bottomContainer.setVisibility(View.INVISIBLE);
        this.etmaster.setVisibility(View.INVISIBLE);
        this.submit.setVisibility(View.INVISIBLE);

        forgetBtnPass.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);

                // Maps the stored question number to the answer field's hint; any value outside 1
                // to 6, including the default 0, leaves the layout's own hint.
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

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming drops only leading and trailing spaces; case still has to match.
                // Example: a stored "tommy" accepts " tommy " but not "Tommy".
                String val = etmaster.getText().toString().trim();
                if (!answer.isEmpty() && val.equals(answer)) {
                    Intent i = new Intent(PasswordActivityPin.this, MainActivityAppLocker.class);
                    PasswordActivityPin.this.startActivity(i);
                    // Finishing removes the PIN screen from the back stack, so back from the
                    // locker does not return here.
                    PasswordActivityPin.this.finish();
                } else {
                    // On a wrong answer the field keeps its text, so the user can edit it and
                    // submit again.
                    Toast.makeText(PasswordActivityPin.this, "InCorrect",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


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
     * Handles all keypad taps. For a digit, the character is appended, digitCount grows by one and the dot
     * numbered digitCount is filled; e.g. pressing 7, 2, 9 fills oneimg, twoimg and threeimg, leaving digitCount = 3
     * and et_password "729". After every tap the PIN check at the end runs.
     */
    @Override
    public void onClick(View view) {

        // The ten digit branches differ only in the appended character; any change to the dot
        // logic has to be made in all of them.
        if (view.getId() == R.id.btn_one_password) {
            this.et_password.append("1");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);

            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        } else if (view.getId() == R.id.btn_two_password) {
            this.et_password.append("2");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_three_password) {
            this.et_password.append("3");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }

        } else if (view.getId() == R.id.btn_four_password) {
            this.et_password.append("4");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_five_password) {
            this.et_password.append("5");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_six_password) {
            this.et_password.append("6");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_seven_password) {
            this.et_password.append("7");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_eight_password) {
            this.et_password.append("8");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_nine_password) {
            this.et_password.append("9");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        } else if (view.getId() == R.id.btn_zero_password) {
            this.et_password.append("0");
            digitCount++;
            image = true;
            if (image == true && digitCount == 1) {
                this.oneimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 2) {
                this.twoimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 3) {
                this.threeimg.setImageResource(R.drawable.btn_circle_fill);
            }
            if (image == true && digitCount == 4) {
                this.fourimg.setImageResource(R.drawable.btn_circle_fill);
            }
        }

        // A separate if, not part of the digit chain; after clearing, value is empty, so neither
        // branch of the PIN check below fires.
        if (view.getId() == R.id.clear) {
            this.et_password.setText("");
            this.oneimg.setImageResource(R.drawable.empty_circle);
            this.twoimg.setImageResource(R.drawable.empty_circle);
            this.threeimg.setImageResource(R.drawable.empty_circle);
            this.fourimg.setImageResource(R.drawable.empty_circle);
            digitCount = 0;
        }


        // Read on every tap. If the stored value is not exactly four characters, no entry can
        // match and every four-digit attempt takes the reset branch.
        universalKey = sharedPreferences.getString("password", "");


        value = String.valueOf(et_password.getText());

        // Acts only when exactly four characters are present; fewer leaves the entry as it is,
        // waiting for more digits. Example: with "4821" stored, typing 4, 8, 2, 1 reaches here
        // with value "4821" and proceeds.
        if (value.length() == 4 && value.equals(universalKey)) {
            Access = chercker();

            // With usage access granted the locker opens directly; otherwise AccessControlActivity
            // is opened instead.
            if (Access == true) {

                Intent i = new Intent(this, MainActivityAppLocker.class);
                startActivity(i);
            } else {
                Intent i = new Intent(this, AccessControlActivity.class);
                startActivity(i);
            }
            // finish runs on both routes, so the PIN screen is not left under whichever activity
            // was started.
            finish();
        } else if (value.length() == 4 && !value.equals(universalKey)) {
            // A wrong PIN resets the counter, empties all four dots and clears the field, so the
            // next digit fills the first dot again. Example: with "4821" stored, the entry "4820"
            // lands here and digitCount goes from 4 back to 0.
            digitCount = 0;

            this.oneimg.setImageResource(R.drawable.empty_circle);
            this.twoimg.setImageResource(R.drawable.empty_circle);
            this.threeimg.setImageResource(R.drawable.empty_circle);
            this.fourimg.setImageResource(R.drawable.empty_circle);
            this.et_password.setText("");

        }

    }

    // Whether this app has been granted usage stats access
    private boolean chercker() {
        AppOpsManager appOps;
        ApplicationInfo applicationInfo;
        PackageManager packageManager;
        // Stays false if the package lookup throws NameNotFoundException, which the catch
        // swallows, so the method then returns false.
        boolean granted = false;
        try {
            packageManager = getApplicationContext().getPackageManager();
            // Flags 0 is enough here; only the uid and packageName of this app are needed for the
            // op check.
            applicationInfo = packageManager.getApplicationInfo(getApplicationContext().getPackageName(), 0);
            appOps = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            // On API levels below 19 the check is skipped and mode keeps 0, the value of
            // AppOpsManager.MODE_ALLOWED, so the method reports access as granted there.
            int mode = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // checkOpNoThrow returns the op's mode for this app's uid and package instead of
                // throwing when it is refused; any mode other than MODE_ALLOWED, such as
                // MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT, counts as not granted.
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            }

            granted = mode == AppOpsManager.MODE_ALLOWED;
            return granted;


        } catch (PackageManager.NameNotFoundException ee) {

        }

        return granted;
    }

    /**
     * Full-screen image behind the keypad; assigned in setBackgroundWallaper, which runs from
     * onCreate after setContentView.
     */
    private ImageView backgroundWallaper;


    /**
     * Reads "backGroundWallpaper" from prefs and shows drawable wal_(index+1); e.g. a stored 12
     * shows wal_13, and the default 0 shows wal_1. Indices outside 0 to 59 match no case and leave
     * whatever image the layout sets.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper = (ImageView) this.findViewById(R.id.background_pin_confirm);
        int x = prefs.getInt("backGroundWallpaper", 0);
        // Each case maps index n to wal_(n+1); a new wallpaper needs case 60 with wal_61, keeping
        // the offset of one.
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

}
