/*
 * Lets the user choose a security question and answer, then saves them with the chosen locker
 * screen type and key before opening MainActivity. onCreate reads the locker key and type from the
 * launching intent, fills the question spinner, and applies the saved wallpaper. The spinner
 * listener records the selected index in questionNumber. On confirm, the answer, the question
 * index, a set flag, a screen number derived from the type, and the key are committed to one
 * preferences file, and the screen closes. Destroying the activity by any route sets
 * SplashActivity.check to 1.
 */
package belrinor.piplocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoverSetActivityAppMain extends Activity {
    Button confirmButton;
    Spinner questionsSpinner;
    EditText answer;
    /**
     * Index of the selected spinner entry. Entry 0 is the prompt line, so 0 means no real question
     * has been chosen yet.
     */
    int questionNumber=0;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    private ImageView backgroundWallaper;
    /**
     * Locker key from the "PinKey" extra, saved unchanged as LockerScreenKey on confirm.
     */
    private String newPassword;
    /**
     * Locker type from the "pin" extra; the confirm handler maps it to a LockerScreenNo.
     */
    private String lockerType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getApplicationContext();
        setContentView(R.layout.activity_recover_set_password);
        confirmButton=(Button) findViewById(R.id.confirmButton);
        questionsSpinner=(Spinner) findViewById(R.id.questionsSpinner);
        answer=(EditText) findViewById(R.id.answer);
        // Private preferences file shared by the confirm handler and setBackgroundWallaper, so it
        // is opened before either of them uses it.
        sharedPreferences = getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // getExtras returns null when the intent carries no extras. The caller must therefore pass
        // both "PinKey" and "pin", or this screen fails on the next line.
        Bundle bundle=getIntent().getExtras();
        newPassword=bundle.getString("PinKey");
        lockerType=bundle.getString("pin");

        List<String> list = new ArrayList<String>();
        // The first entry is a prompt, not a question. The saved Question_no is an index into this
        // list, so reordering or inserting entries changes what already stored numbers mean.
        list.add("Select your security question?");
        list.add("What is your pet name?");
        list.add("Who is your favorite teacher?");
        list.add("Who is your favorite actor?");
        list.add("Who is your favorite actress?");
        list.add("Who is your favorite cricketer?");
        list.add("Who is your favorite footballer?");

        // Creating adapter for spinner
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        // Drop down layout style - list view with radio button
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        questionsSpinner.setAdapter(stringArrayAdapter);
        // Also fires for the initial selection at index 0, which leaves questionNumber at 0.
        questionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                questionNumber= i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Nothing is saved until this button is pressed; leaving the screen any other way keeps
        // the earlier preferences as they were.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a real question and a non-empty answer. The text is not trimmed, so a
                // single space still counts as an answer.
                if(questionNumber!=0&&!answer.getText().toString().isEmpty()) {
                    editor.putBoolean("pass_set", true);
                    // Stored exactly as typed, including case and spaces.
                    editor.putString("answer", answer.getText().toString());
                    editor.putInt("Question_no", questionNumber);
                    // lockerType must be non-null here. For example, "twoPhoto" stores 2. Any value
                    // other than the four listed writes no LockerScreenNo, so a number stored
                    // earlier stays.
                    if(lockerType.equals("zeroPin")){
                        editor.putInt("LockerScreenNo", 0);
                    }
                    else if(lockerType.equals("oneDoor")){
                        editor.putInt("LockerScreenNo",1);
                    }
                    else if(lockerType.equals("twoPhoto")){
                        editor.putInt("LockerScreenNo", 2);}
                    else if(lockerType.equals("threePattren")){
                        editor.putInt("LockerScreenNo", 3);}
                    editor.putString("LockerScreenKey",newPassword);
                    // commit is synchronous, so MainActivity, started next, reads the new values.
                    editor.commit();
                    Intent i = new Intent(PasswordRecoverSetActivityAppMain.this,MainActivity.class);
                    startActivity(i);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    PasswordRecoverSetActivityAppMain.this.finish();
                }else{
                    Toast.makeText(getApplicationContext(),"Please select a question and write an answer",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Called last in onCreate, after the layout is set and sharedPreferences is assigned, both
        // of which it needs.
        setBackgroundWallaper();
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the screen; nothing is saved on this path.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after confirm, after back, and after destruction by the system alike.
        SplashActivity.check=1;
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
     * Reads backGroundWallpaper from the same preferences file and shows wal_(n+1) for n from 0 to
     * 59; for example, 12 shows wal_13. Any other value leaves the image that the layout set.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper = (ImageView) findViewById(R.id.back_check);
        // An unset key yields 0, so a first run shows wal_1.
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
