/*
 * Completes PIN setup by pairing the PIN passed in from the previous screen with a security
 * question and answer. The spinner listener stores the chosen row in questionNumber. The confirm
 * handler checks that row and the typed answer, then writes the lock type, the PIN, a set flag,
 * the answer and the question number into "MyPreferences" before opening MainActivityAppLocker.
 * The background image is chosen from an index in a second preferences file. Whenever the activity
 * is destroyed, it starts AppCheckServices.
 */
package belrinor.lockerlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import belrinor.lockerlibrary.Utils.AppLockLogEvents;
import belrinor.lockerlibrary.services.AppCheckServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares its layout and question list with the pattern screen, but it also persists the PIN and
 * the lock type.
 */
public class PasswordRecoverSetActivityPin extends AppCompatActivity {
    Button confirmButton;
    Spinner questionsSpinner;
    EditText answer;
    /**
     * Spinner row of the chosen question, where 0 is the prompt row and means nothing is chosen.
     * Because it starts at 0, Confirm is rejected until the listener reports a real question.
     */
    int questionNumber = 0;
    Context context;
    /**
     * Built once from sharedPreferences in onCreate and reused on every Confirm press.
     */
    SharedPreferences.Editor editor;
    /**
     * Used only to look up the wallpaper index in setBackgroundWallaper.
     */
    SharedPreferences prefs;
    private ImageView backgroundWallaper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_recover_set_password);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        questionsSpinner = (Spinner) findViewById(R.id.questionsSpinner);
        answer = (EditText) findViewById(R.id.answer);
        // The field is declared further down, but it is assigned here first, because the editor on
        // the next line is derived from it.
        sharedPreferences = getSharedPreferences("MyPreferences", 0);
        editor = sharedPreferences.edit();
        // Assigned before setBackgroundWallaper runs at the end of onCreate, which reads from it.
        prefs = getApplicationContext().getSharedPreferences("sheraz", 0);
        // Row 0 is the prompt, so a saved question number is always between 1 and 6. Changing the
        // order of these rows changes the meaning of numbers already stored.
        List<String> list = new ArrayList<String>();
        list.add("Select your security question?");
        list.add("What is your pet name?");
        list.add("Who is your favorite teacher?");
        list.add("Who is your favorite actor?");
        list.add("Who is your favorite actress?");
        list.add("Who is your favorite cricketer?");
        list.add("Who is your favorite footballer?");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionsSpinner.setAdapter(dataAdapter);
        questionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reflects whichever row is showing, so the value saved on Confirm is that row's
                // position. For example, "Who is your favorite cricketer?" gives 5.
                questionNumber = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both a real question and a non-empty answer. isEmpty checks length
                // only, so whitespace alone counts as an answer. For example, row 0 with "Ali"
                // shows the toast, while row 1 with "Ali" saves.
                if (questionNumber != 0 && !answer.getText().toString().isEmpty()) {
                    // Requires the launching intent to carry extras that hold "PinKey". If the
                    // intent carries no extras at all, getExtras returns null and this line
                    // throws.
                    String PinKey = getIntent().getExtras().getString("PinKey");
                    // Marks the lock type as "pin" under the key "LOCK_TYOE", spelled exactly as
                    // any reader of this value must spell it.
                    editor.putString("LOCK_TYOE", "pin");
                    // Each put is followed by its own commit, so each is a separate synchronous
                    // write. If the process stops partway, the keys committed so far stay stored
                    // without the rest.
                    editor.commit();
                    // The PIN from the previous screen is stored as given, under the key
                    // "password".
                    editor.putString("password", PinKey);
                    editor.commit();
                    // Written only after the PIN has been committed, so a stored true flag always
                    // comes with a stored PIN.
                    editor.putBoolean("is_password_set", true);
                    editor.commit();
                    editor.putString("answer", answer.getText().toString());
                    editor.commit();
                    // The same "Question_no" key the pattern screen writes and the check screens
                    // read.
                    editor.putInt("Question_no", questionNumber);
                    editor.commit();
                    // finish removes this screen, so Back from the main screen does not come back
                    // to it.
                    Intent i = new Intent(PasswordRecoverSetActivityPin.this, MainActivityAppLocker.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select a question and write an answer", Toast.LENGTH_SHORT).show();
                }
                // Outside the if, so both successful and rejected presses are logged.
                AppLockLogEvents.logEvents("password_recover_set_screen", "Confirm", "confirm", "");
            }
        });
        setBackgroundWallaper();
    }

    /**
     * Leaving with Back skips all the writes in the confirm handler, so neither the PIN nor the
     * recovery data is stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fires on every exit path (Confirm, Back or a system teardown), and each time sends a start
     * request to AppCheckServices.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        startService(new Intent(this, AppCheckServices.class));
    }

    SharedPreferences sharedPreferences;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Index n selects wal_(n+1). For example, 9 gives wal_10 and 59 gives wal_60. A missing key
     * defaults to 0, which gives wal_1. Any index outside 0..59 falls through every case and
     * leaves the layout's own image in place.
     */
    private void setBackgroundWallaper() {
        // The view exists only after setContentView in onCreate, which is why this method is
        // called at the end there.
        backgroundWallaper = (ImageView) findViewById(R.id.back_check);
        int x = prefs.getInt("backGroundWallpaper", 0);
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
