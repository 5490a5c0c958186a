/*
 * Lets the user draw a new unlock pattern on a MaterialLockView and, once the pattern is long
 * enough, hands its string to PasswordConfirmPattern and closes itself. onCreate inflates the
 * layout, opens the "sheraz" preferences, attaches the pattern listener and then paints the
 * background from the stored wallpaper index. Only the finished-pattern callback makes a decision:
 * it either forwards the string in an Intent extra named "pattrenCode" or shows a toast and
 * empties the drawn cell list so the user can draw again. The prefs field must be assigned before
 * setBackgroundWallaper runs, because that method reads from it.
 */
package belrinor.lockerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

/**
 * Screen shown while choosing a new pattern; it writes nothing to preferences, and the chosen
 * pattern leaves it only through the Intent it starts.
 */
public class PasswordNewPattren extends Activity {


    /**
     * Pattern grid from the layout; its listener is the only input path of this screen.
     */
    private MaterialLockView materialLockView;
    /**
     * Background image view, set once in onCreate from the stored wallpaper index.
     */
    private ImageView backgroundWallaper;
    /**
     * The "sheraz" preferences, opened in onCreate and read only for the key "backGroundWallpaper".
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.activity_password_set_activity_pattren);

        // The same "sheraz" file name is opened by PasswordNewPin, so both screens read the same
        // wallpaper index; MODE_PRIVATE keeps the file to this app.
        prefs = getApplicationContext().getSharedPreferences("sheraz", MODE_PRIVATE);
        materialLockView = (MaterialLockView) findViewById(R.id.patternNewPass);
        // The start, cleared and cell-added callbacks only defer to the base listener; all the
        // logic sits in the callback for a finished pattern.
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

                // Acceptance depends only on the character count of SimplePattern: a length of 4
                // or more forwards it, while a length of 3 shows the toast and keeps this screen
                // open.
                if (SimplePattern.length() >= 4) {

                    // The confirm screen receives the pattern string in a Bundle under
                    // "pattrenCode", so it has to read that exact key.
                    Intent i = new Intent(PasswordNewPattren.this,PasswordConfirmPattern.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("pattrenCode",SimplePattern);
                    i.putExtras(bundle);
                    startActivity(i);
                    // Finishing here takes this screen off the back stack, so pressing back on the
                    // confirm screen does not return to it.
                    finish();
                }
                else {
                    // Application context is used for the toast, since this runs inside the
                    // listener rather than directly in the activity.
                    Toast.makeText(getApplicationContext(),"Connect Atleast 4 Dots",Toast.LENGTH_SHORT).show();
                    // Both calls empty the cell list passed to this callback, so nothing of the
                    // rejected attempt is kept.
                    pattern.removeAll(pattern);
                    pattern.clear();
                }
            }
        });

        // Called last, after prefs has been opened, because it reads the wallpaper index from
        // prefs.
        setBackgroundWallaper();
    }

    /**
     * Maps the stored index to a drawable whose number is one higher: index 0, which is also the
     * default when the key is absent, shows wal_1, and index 59 shows wal_60. A value outside 0 to
     * 59 matches no case, so the view keeps the image the layout gave it.
     */
    private void setBackgroundWallaper() {
        backgroundWallaper =(ImageView) findViewById(R.id.background_pattren_new);
        int x = prefs.getInt("backGroundWallpaper", 0);
        // Each case sets one drawable and breaks, so exactly one image is applied per call for a
        // handled index.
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

            // Highest index handled; a stored 60 or more falls through the whole switch with no
            // change.
            case 59:
                backgroundWallaper.setImageResource(R.drawable.wal_60);
                break;

        }
    }


}
