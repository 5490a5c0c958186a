/*
 * Unlock screen that adds a second inflation of activity_pattren as a system-alert overlay window
 * and checks the pattern drawn on it against the saved "LockerScreenKey". A match of at least four
 * characters removes the overlay and finishes the activity, and any other pattern shows a toast
 * and clears the grid. A "forgot" link reveals an answer field hinted with the saved question
 * number (1–6), and submitting the exact saved answer, if one is saved, unlocks in the same way.
 * onDestroy removes an overlay still shown, and the background shows one of sixty wallpapers
 * chosen by a saved index.
 */
package belrinor.piplocker.Password;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

import java.util.List;

public class PattrenActivity extends AppCompatActivity {
    private MaterialLockView materialLockView;
    SharedPreferences sharedPreferences;
    /**
     * Loaded once in onCreate, so a pattern saved elsewhere while this screen is open is not
     * compared until the activity is recreated.
     */
    private String Pattrencode;
    private ImageView backgroundWallaper;
    /**
     * Root of the overlay window. Most views are looked up through it, and it must be removed from
     * the WindowManager on every unlock path, and in onDestroy if the screen closes otherwise.
     */
    private ViewGroup mTopView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    Button submit;
    EditText etmaster;
    TextView forgetBtnPass;
    /**
     * Read from "Question_no" with a default of 0, which matches no hint branch, so the answer
     * field then keeps the layout's own hint.
     */
    private int question_NO;
    private String answer;
    LinearLayout bottomContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattren);
        sharedPreferences = getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        Pattrencode = sharedPreferences.getString("LockerScreenKey", "");
        // Must run before any mTopView.findViewById call below, since mTopView is only assigned
        // there.
        windowManagerMine();
        materialLockView = (MaterialLockView) mTopView.findViewById(R.id.patternLockerActivity);
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                super.onPatternStart();
            }

            @Override
            public void onPatternCleared() {
                super.onPatternCleared();
            }

            @Override
            public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternCellAdded(pattern, SimplePattern);
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);
                // Both conditions must hold: the drawn string equals the saved one, and it is at
                // least four characters long.
                if (SimplePattern.equals(Pattrencode) && SimplePattern.length() >= 4) {
                    // Windows added through WindowManager are not removed when the activity
                    // finishes, so the overlay is removed first or it would stay on screen.
                    mWindowManager.removeView(mTopView);
                    finish();
                    materialLockView.clearPattern();

                } else {
                    Toast.makeText(getApplicationContext(), "Password Mismatched", Toast.LENGTH_SHORT).show();
                    // Clearing after a mismatch resets the grid so the next attempt starts empty.
                    materialLockView.clearPattern();
                }
                pattern.removeAll(pattern);
                pattern.clear();
            }
        });

        setBackgroundWallaper();
        forgetBtnPass=(TextView)mTopView.findViewById(R.id.froget);
        bottomContainer=(LinearLayout)mTopView.findViewById(R.id.bottomContainer);
        etmaster=(EditText)mTopView.findViewById(R.id.etmaster);
        submit=(Button)mTopView.findViewById(R.id.submit);
        bottomContainer.setVisibility(View.INVISIBLE);
        etmaster.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.INVISIBLE);

        // The saved question number and answer are read once here, and the two click listeners
        // below both rely on these copies.
        question_NO=sharedPreferences.getInt("Question_no",0);
        answer=sharedPreferences.getString("answer","");
        forgetBtnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                // Only values 1 to 6 set a hint. For example, 3 shows "Favourite Actor?", and any
                // other value leaves the hint unchanged.
                if (question_NO==1){
                    etmaster.setHint("Pet Name?");
                }else if (question_NO==2){
                    etmaster.setHint("Favourite Teacher?");
                }
                else if (question_NO==3){
                    etmaster.setHint("Favourite Actor?");
                }
                else if (question_NO==4){
                    etmaster.setHint("Favourite Actress?");
                }
                else if (question_NO==5){
                    etmaster.setHint("Favourite Cricketer?");
                }
                else if (question_NO==6){
                    etmaster.setHint("Favourite Footballer?");
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is trimmed, so leading or trailing spaces do not matter, but the
                // comparison with the saved answer is exact and case-sensitive.
                String val=etmaster.getText().toString().trim();
                if (!answer.isEmpty() && val.equals(answer)){
                    // Unlocks the same way as a matching pattern: the overlay is removed first,
                    // then the activity finishes.
                    mWindowManager.removeView(mTopView);
                    finish();
                }
                else {
                    Toast.makeText(PattrenActivity.this,"InCorrect",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //creating a window view to get display on top of the screen

    private void windowManagerMine() {
        // TYPE_SYSTEM_ALERT needs the app to hold the system-alert-window permission; without it
        // addView fails. FLAG_LAYOUT_IN_SCREEN lets the window cover the whole screen area.
        mWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Inflated with a null root so the view has no parent and can be added as a top-level
        // window. It is a separate copy from the content view set in onCreate.
        mTopView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_pattren, null);
        mWindowManager.addView(mTopView, mWindowParams);
    }

    private void setBackgroundWallaper() {

        backgroundWallaper = (ImageView) mTopView.findViewById(R.id.backgroundWallaper);

        // Stored index n shows wal_(n+1). For example, 0 shows wal_1 and 59 shows wal_60. A
        // missing key reads as 0, and any value outside 0–59 matches no case, so the image set by
        // the layout stays.
        int x = sharedPreferences.getInt("backGroundWallpaper", 0);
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


            // Index 5 selects wal_6, following the same n+1 rule as every case.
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


            // Index 19 shows wal_20. The cases are ordered, but each one is independent, so adding
            // or removing one does not shift the others.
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
                // Index 29, the middle of the range, shows wal_30.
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


            // Index 40 shows wal_41. The drawable names start at 1 while the stored index starts
            // at 0.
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

            // Index 50 shows wal_51.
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


            // Highest index handled. A saved value of 60 or more falls past this case and changes
            // nothing.
            case 59:

                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.removeOverlay(mWindowManager, mTopView);
    }
}
