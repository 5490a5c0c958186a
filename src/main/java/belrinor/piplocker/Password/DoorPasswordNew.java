/*
 * Lets the user pick a four-digit code on a 4x4 grid of image buttons, where each row sets one
 * digit position. Each public row method takes the tapped view, highlights it in its row and
 * writes the first character of its tag into the matching slot of a four-character buffer. Sound
 * and vibration feedback follow flags read once from shared preferences. The Next button hands the
 * buffer to DoorPasswordConfirm as the extra "key" and finishes this screen, so a row never tapped
 * keeps its seeded '1'.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

public class DoorPasswordNew extends Activity {
    private ImageView img;
    private ImageView imgHandle;
    /**
     * Indexed [row][column]. Row r holds the buttons that set digit position r, and init fills it
     * from the btnRC layout ids in that order.
     */
    private ImageView[][] btns;
    String mPrefPassword;
    /**
     * Always four characters long, because it is seeded in init and only ever changed through
     * setCharAt, which never changes the length.
     */
    private StringBuilder mPasswordBuilder;
    TextView textView;
    Button nextButton;
    /**
     * Read once in onCreate, so a change to the preference made while this screen is open is not
     * seen until the activity is created again.
     */
    private boolean isSoundOn;
    private boolean isVirvrationOn;
    private Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = getApplicationContext();
        setContentView(R.layout.door_password_set);
        // Both feedback flags default to true when the keys have never been written.
        prefs=getApplicationContext().getSharedPreferences("sheraz",Context.MODE_PRIVATE);
        editor=prefs.edit();
        isSoundOn=prefs.getBoolean("SoundActive",true);
        isVirvrationOn=prefs.getBoolean("VibrationActive",true);
        nextButton = (Button) findViewById(R.id.next);
        textView = (TextView) findViewById(R.id.passwordText);
        textView.setText("Enter New Password");
        // Must run before any row method or the Next click can fire, because they index btns and
        // mPasswordBuilder, which are both created in init.
        init();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buffer always has four characters, so the check fails only if trim removes a
                // whitespace tag character at either end. For example, "1111" with the row-two tag
                // "7" becomes "1711", which is passed on.
                String enteredCode = mPasswordBuilder.toString().trim();
                if (enteredCode.length() == 4){
                    Intent i = new Intent(DoorPasswordNew.this, DoorPasswordConfirm.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", enteredCode);
                    i.putExtras(bundle);
                    startActivity(i);
                    // Finishing here means that pressing back from the confirm screen does not
                    // return to this picker.
                    DoorPasswordNew.this.finish();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag that PasswordActivityMain.onResume checks; while it is 0 that
        // screen does not redirect to MainActivity.
        MainActivity.resume=0;
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        // The seed sets the default digit for every position the user leaves untouched.
        mPasswordBuilder = new StringBuilder("1111");
        img = (ImageView) findViewById(R.id.imgDore);
        imgHandle = (ImageView) findViewById(R.id.imgHandle);
        imgHandle.setBackgroundResource(R.drawable.handle_animation);
        img.setBackgroundResource(R.drawable.door_animation_two);

        btns = new ImageView[4][4];
        btns[0][0] = (ImageView) findViewById(R.id.btn11);
        btns[0][1] = (ImageView) findViewById(R.id.btn12);
        btns[0][2] = (ImageView) findViewById(R.id.btn13);
        btns[0][3] = (ImageView) findViewById(R.id.btn14);

        btns[1][0] = (ImageView) findViewById(R.id.btn21);
        btns[1][1] = (ImageView) findViewById(R.id.btn22);
        btns[1][2] = (ImageView) findViewById(R.id.btn23);
        btns[1][3] = (ImageView) findViewById(R.id.btn24);

        btns[2][0] = (ImageView) findViewById(R.id.btn31);
        btns[2][1] = (ImageView) findViewById(R.id.btn32);
        btns[2][2] = (ImageView) findViewById(R.id.btn33);
        btns[2][3] = (ImageView) findViewById(R.id.btn34);

        btns[3][0] = (ImageView) findViewById(R.id.btn41);
        btns[3][1] = (ImageView) findViewById(R.id.btn42);
        btns[3][2] = (ImageView) findViewById(R.id.btn43);
        btns[3][3] = (ImageView) findViewById(R.id.btn44);

    }


    public void rowOneClicked(View view) {
        if(isVirvrationOn)
        {
            Utils.virbrateButtonPressed(context);
        }
        if(isSoundOn)
        {
            Utils.playSoundButtonPressed(context);
        }
        // Every button in the row is reset to the filled image first, so at most one button per
        // row shows the holo highlight, like a radio group.
        for (int i = 0; i < btns[0].length; i++) {
            btns[0][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }

        // With a null view the row is only reset visually, and the stored digit stays as it was.
        if (view != null) {
            ((ImageView) view).setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.cbtn_holo));
            // Each button needs a non-empty tag. A null tag would throw here, and only its first
            // character becomes digit 0.
            mPasswordBuilder.setCharAt(0, view.getTag().toString().charAt(0));
        }

    }

    public void rowTwoClicked(View view) {
        if(isVirvrationOn)
        {
            Utils.virbrateButtonPressed(context);
        }
        if(isSoundOn)
        {
            Utils.playSoundButtonPressed(context);
        }
        for (int i = 0; i < btns[1].length; i++) {
            btns[1][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }

        if (view != null) {
            ((ImageView) view).setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.cbtn_holo));
            // Same pattern as row one, but the tag character goes into slot 1 of the buffer.
            mPasswordBuilder.setCharAt(1, view.getTag().toString().charAt(0));
        }

    }

    public void rowThreeClicked(View view) {
        if(isVirvrationOn)
        {
            Utils.virbrateButtonPressed(context);
        }
        if(isSoundOn)
        {
            Utils.playSoundButtonPressed(context);

        }

        for (int i = 0; i < btns[2].length; i++) {
            btns[2][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }

        if (view != null) {
            ((ImageView) view).setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.cbtn_holo));
            // Row three writes slot 2.
            mPasswordBuilder.setCharAt(2, view.getTag().toString().charAt(0));
        }

    }

    public void rowFourClicked(View view) {
        if(isVirvrationOn)
        {
            Utils.virbrateButtonPressed(context);
        }
        if(isSoundOn)
        {
            Utils.playSoundButtonPressed(context);
        }

        for (int i = 0; i < btns[3].length; i++) {
            btns[3][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }

        if (view != null) {
            ((ImageView) view).setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.cbtn_holo));
            // Row four writes slot 3, the last digit of the code.
            mPasswordBuilder.setCharAt(3, view.getTag().toString().charAt(0));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
