/*
 * Unlock screen for the pattern lock. A pattern drawn on the MaterialLockView is compared with the
 * "password" string in "MyPreferences", and a match opens MainActivityAppLocker and closes this
 * screen. A hidden recovery row lets the user type the answer to a stored security question
 * instead; its hint comes from "Question_no" and the expected text from "answer". The background
 * image is picked by an index read from a second preferences file, "sheraz". onCreate must load
 * both preference files before setBackgroundWallaper runs and before any listener fires, because
 * those read the fields it fills.
 */
package belrinor.lockerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

public class PasswordActivityPattren extends Activity {
    private MaterialLockView materialLockView;
    SharedPreferences sharedPreferences;
    /**
     * Stored pattern string, read again on every detected pattern rather than cached in onCreate.
     */
    private String universalKey;
    TextView forgetBtnPass;
    /**
     * Security question index, read once in onCreate; it is 0 when none was stored.
     */
    private int question_NO;
    /**
     * Expected recovery answer, read once in onCreate; it is empty when none was stored.
     */
    private String answer;
    EditText etmaster;
    Button submit;
    LinearLayout bottomContainer;
    /**
     * Separate preferences file from which this screen reads the wallpaper index.
     */
    SharedPreferences prefs;
    Context context;
    private TextView forgetPattrenActivity;

    private ImageView backgroundWallaper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_password_set_pattren_check);

        sharedPreferences = getSharedPreferences("MyPreferences", 0);
        // prefs must be set here, before setBackgroundWallaper below reads it; calling that method
        // earlier would hit a null reference.
        prefs = getApplicationContext().getSharedPreferences("sheraz", 0);
        question_NO = sharedPreferences.getInt("Question_no", 0);
        answer = sharedPreferences.getString("answer", "");

        forgetPattrenActivity = (TextView) findViewById(R.id.forgetPattrenActivity);
        setBackgroundWallaper();

        materialLockView = (MaterialLockView) findViewById(R.id.patternActivty);
        // Only onPatternDetected does any work; the other callbacks just pass through to the
        // listener's default behaviour.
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

                // Reading the key here rather than once in onCreate means the comparison always
                // uses the value currently in preferences.
                universalKey = sharedPreferences.getString("password", "");
                // Both tests must pass: a pattern unlocks only if its string equals the stored key
                // and has at least four characters, so an empty stored key, or any key shorter
                // than four characters, can never be matched.
                if (SimplePattern.equals(universalKey) && SimplePattern.length() >= 4) {

                    Intent i = new Intent(PasswordActivityPattren.this, MainActivityAppLocker.class);
                    startActivity(i);
                    finish();

                } else {
                    // On a mismatch the screen stays open and the user may draw again.
                    Toast.makeText(PasswordActivityPattren.this, "Password Mismatched", Toast.LENGTH_SHORT).show();
                }
                // Empties the cell list handed to the callback after every attempt, whether it
                // succeeded or failed.
                pattern.removeAll(pattern);
                pattern.clear();

            }
        });

        forgetBtnPass = (TextView) findViewById(R.id.froget);
        bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer);
        etmaster = (EditText) findViewById(R.id.etmaster);
        submit = (Button) findViewById(R.id.submit);
        // INVISIBLE hides the recovery row but keeps its space in the layout, so showing it later
        // does not shift the pattern view.
        bottomContainer.setVisibility(View.INVISIBLE);
        etmaster.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.INVISIBLE);

        // Tapping the forget text shows the recovery row and sets the input hint to the question
        // the user picked.
        forgetBtnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);

                // Indexes 1 to 6 each map to a hint; 0, the default when no question was chosen,
                // or any other value leaves the hint as it was.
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
            public void onClick(View view) {
                // Input is trimmed but compared case-sensitively: with the answer "Rex", typing "
                // Rex " unlocks, while "rex" shows the error toast.
                String val = etmaster.getText().toString().trim();
                // The isEmpty test stops an empty input from matching when no answer was ever
                // stored, since both would otherwise be "".
                if (!answer.isEmpty() && val.equals(answer)) {
                    // A correct answer takes the same route as a correct pattern: it opens
                    // MainActivityAppLocker and closes this screen.
                    Intent i = new Intent(PasswordActivityPattren.this, MainActivityAppLocker.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(PasswordActivityPattren.this, "InCorrect", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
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
     * Shows one of sixty bundled wallpapers behind the pattern view, chosen by the
     * "backGroundWallpaper" int in prefs.
     */
    private void setBackgroundWallaper() {
        // This lookup needs setContentView to have run already, since the ImageView is found in
        // that layout.
        backgroundWallaper = (ImageView) findViewById(R.id.pattren_confirm_back);
        int i = prefs.getInt("backGroundWallpaper", 0);
        // Index i maps to wal_(i+1): a stored 0, which is also the default, gives wal_1, and 4
        // gives wal_5; values outside 0 to 59 match no case and leave the image the layout set.
        switch (i) {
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
            // The mapping keeps the same offset of one throughout, so 20 shows wal_21.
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
            // 59 is the highest handled index; a further wallpaper needs both a new case here and
            // a drawable continuing the wal_ sequence.
            case 59:
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;
        }
    }
}
