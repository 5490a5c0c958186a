/*
 * Collects a security question and its answer, then saves them as recovery data in the
 * "MyPreferences" store. The spinner listener keeps the chosen row in questionNumber, and the
 * confirm handler reads that field. The handler saves only when a real question is chosen and the
 * answer is non-empty, and then opens MainActivityAppLocker. The background image comes from an
 * index kept in a second preferences file. However the screen closes, onDestroy then starts
 * AppCheckServices.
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
 * Keeps the chosen question row in questionNumber; the answer stays in its field until Confirm
 * copies both into preferences.
 */
public class PasswordRecoverSetActivityPattren extends AppCompatActivity {
    /**
     * Created once in onCreate from sharedPreferences and reused by every Confirm press; the puts
     * take effect only when commit runs.
     */
    SharedPreferences.Editor editor;
    private Button confirmButton;
    private Spinner questionsSpinner;
    private EditText answer;
    /**
     * Spinner position of the chosen question, where 0 is the prompt row and means nothing is
     * chosen. Starting at 0 keeps Confirm rejecting input until the listener reports a real
     * choice.
     */
    private int questionNumber = 0;
    Context context;
    private ImageView backgroundWallaper;
    /**
     * Read only by setBackgroundWallaper, so it must be assigned before that call at the end of
     * onCreate.
     */
    SharedPreferences prefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_recover_set_password);
        // Mode 0 is Context.MODE_PRIVATE, so this file is visible only to this app.
        prefs = getApplicationContext().getSharedPreferences("sheraz", 0);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        questionsSpinner = (Spinner) findViewById(R.id.questionsSpinner);
        answer = (EditText) findViewById(R.id.answer);
        // The field is declared lower in the class, but it is assigned here, before the editor is
        // made from it. This means every write from the confirm handler lands in "MyPreferences".
        sharedPreferences = getSharedPreferences("MyPreferences", 0);
        editor = sharedPreferences.edit();
        // Row 0 is a prompt, not a question, so the numbers that can be saved run from 1 to 6.
        // Reordering or inserting rows changes which question an already-saved number refers to.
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
                // Overwritten on every selection, so the value saved on Confirm is whatever row is
                // showing at that moment. For example, choosing "Who is your favorite actor?" sets
                // it to 3.
                questionNumber = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass. isEmpty tests length only, so an answer made only of
                // spaces is accepted. For example, row 2 with "Mr Khan" saves, while row 0 with
                // any answer shows the toast.
                if (questionNumber != 0 && !answer.getText().toString().isEmpty()) {
                    getIntent().getExtras().getString("PinKey");
                    // All three keys go out in the single commit below, so they are stored
                    // together. "Question_no" and "answer" are the keys the PIN screen writes too
                    // and the check screens read.
                    editor.putBoolean("pass_set", true);
                    editor.putString("answer", answer.getText().toString());
                    editor.putInt("Question_no", questionNumber);
                    editor.commit();
                    // finish after startActivity drops this screen from the back stack, so Back
                    // from the main screen does not return here.
                    Intent i = new Intent(PasswordRecoverSetActivityPattren.this, MainActivityAppLocker.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select a question and write an answer", Toast.LENGTH_SHORT).show();
                }
                // Sits outside the if, so every press is logged, whether the input was saved or
                // rejected.
                AppLockLogEvents.logEvents("password_recover_set_screen", "Confirm", "confirm", "");
            }
        });
        setBackgroundWallaper();
    }

    /**
     * Back leaves without writing anything, so no recovery data exists unless a Confirm press
     * passed the check.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs however the screen ends: through Confirm, through Back, or when the system destroys it.
     * If the service is already running, startService only delivers another start request to it.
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
     * Maps the stored index n to drawable wal_(n+1). For example, 0 gives wal_1, 4 gives wal_5 and
     * 59 gives wal_60. If the key is missing, the default 0 selects wal_1. A value outside 0..59
     * matches no case, so the view keeps the image the layout gave it. It must run after
     * setContentView, because it looks up the view by id.
     */
    private void setBackgroundWallaper() {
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
