/*
 * Asks the user which lock type to set up, records the choice as an integer in "MyPreferences",
 * then opens the matching new-password screen and closes itself.
 */
package belrinor.lockerlibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ChangePassword extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

       ShowDialouge();

    }
    private void ShowDialouge() {

        final CharSequence[] lockerTypes = {"Pattren Lock", "PinLock"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick a Locker");
        // Not cancelable, so the dialog stays until the user picks an entry; back or an outside
        // tap does not close it.
        builder.setCancelable(false);
        // Index 0 is the pattern entry and any other index is the PIN entry, following the order
        // of lockerTypes.
        builder.setItems(lockerTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferences = getSharedPreferences("MyPreferences", 0);
                editor = sharedPreferences.edit();
                if (which == 0) {

                    Intent i = new Intent(ChangePassword.this, PasswordNewPattren.class);
                    startActivity(i);
                    dialog.dismiss();
                    // The pattern choice writes the key "pattern" and the PIN choice writes the
                    // key "pin"; neither branch removes the other key.
                    editor.putInt("pattern", 0);
                    // commit writes synchronously, so the value is stored before this activity
                    // finishes.
                    editor.commit();
                } else {
                    editor.putInt("pin", 1);
                    editor.commit();

                    Intent i = new Intent(ChangePassword.this, PasswordNewPin.class);
                    startActivity(i);
                    dialog.dismiss();
                }

                // Runs for both choices, so going back from the new-password screen skips this
                // otherwise empty layout.
                finish();
            }
        });
        builder.show();
    }

}
