/*
 * Draws a door-themed lock screen that opens onto the next activity when the right four-character
 * code is entered. A 4x4 grid of image buttons builds the code: each row sets one position from
 * the tag of the tapped button. Tapping the handle compares that code with the one saved in shared
 * preferences and plays the handle animation. When that animation's timer ends, a correct code
 * slides the dashboard away, and then the door animation runs before the next activity starts. A
 * recovery-question panel offers a second way to reach the same opening sequence. init() must run
 * before any handler, because the handlers use the views and animations it sets up.
 */
package belrinor.piplocker.CheckActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.Password.PasswordActivityMain;
import belrinor.piplocker.R;
import belrinor.piplocker.SplashActivity;
import belrinor.piplocker.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DoorLockerScreenCheck extends Activity {
    /**
     * Read once in onCreate from shared preferences and default to false, so all sound and
     * vibration calls below stay silent unless the user has enabled them.
     */
    private boolean isSoundOn;
    private boolean isVirvrationOn;
    private Context context;
    /**
     * Indexed as btns[row][column]; each row stands for one position of the code.
     */
    private ImageView[][]  btns;
    private AnimationDrawable handleAnimation;
    private AnimationDrawable doorAnimation;
    /**
     * Always holds four characters, starting as "1111", so a row never tapped counts as '1'. For
     * example, tapping a button tagged "3" in row two gives "1311".
     */
    private StringBuilder mPasswordBuilder;
    private String mPrefPassword;
    private ImageView img;
    private ImageView imgHandle;
    private TextView txtTimer;
    private TextView txtBattery;
    private TextView txtDate;
    private LinearLayout btnPanel;
    /**
     * Set by moveHandleStart and read later when the handle timer finishes, which decides whether
     * the door sequence continues.
     */
    private boolean passwordCorrect =false;
    RelativeLayout forgetPanel;
    RelativeLayout frogetContainer;
    TextView forgetBtnPass;
    LinearLayout bottomContainer;
    EditText etmaster;
    Button submit;
    /**
     * Loaded from preferences with a default of 0; only values 1 to 6 set a hint on the recovery
     * field.
     */
    private int question_NO;
    private String answer;
    SharedPreferences sharedPreferences;
    private boolean themeBlack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_locker_screen);
        context = this;
        SharedPreferences preferences = context.getSharedPreferences("sheraz", 0);
        isSoundOn = preferences.getBoolean(context.getString(R.string.key_sound),false);
        isVirvrationOn = preferences.getBoolean(context.getString(R.string.key_virbration),false);

        // Hides the status bar; the clock and battery text views in the layout show that
        // information instead.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    private void init(){
        forgetPanel = (RelativeLayout) findViewById(R.id.forgetPanel);
        frogetContainer = (RelativeLayout) findViewById(R.id.frogetContainer);
        btnPanel = (LinearLayout) findViewById(R.id.pnlButtons);
         sharedPreferences = getSharedPreferences("sheraz", 0);
        mPrefPassword  = sharedPreferences.getString("LockerScreenKey", "");
        // Seeding four characters lets each row handler overwrite its position with setCharAt
        // without going out of bounds.
        mPasswordBuilder = new StringBuilder("1111");

        img = (ImageView) findViewById(R.id.imgDore);
        imgHandle = (ImageView) findViewById(R.id.imgHandle);

        imgHandle.setBackgroundResource(R.drawable.handle_animation);
        img.setBackgroundResource(R.drawable.door_animation_two);
        // These casts work because the two backgrounds set just above are animation-list
        // drawables.
        doorAnimation = (AnimationDrawable) img.getBackground();
        handleAnimation = (AnimationDrawable)imgHandle.getBackground();
        txtTimer = (TextView) findViewById(R.id.txtTime);
        txtBattery = (TextView) findViewById(R.id.txtBattery);
        txtDate = (TextView) findViewById(R.id.txtDate);
        // The row and column in each view id map to the array indices, so btn23 is btns[1][2].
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


        question_NO = sharedPreferences.getInt("Question_no", 0);
        answer = sharedPreferences.getString("answer", "");

        forgetBtnPass= (TextView) findViewById(R.id.froget);
        bottomContainer  = (LinearLayout) findViewById(R.id.bottomContainer);
        etmaster = (EditText) findViewById(R.id.etmaster);
        submit = (Button) findViewById(R.id.submit);
        // The recovery field and button stay hidden until the forget link is tapped.
        bottomContainer.setVisibility(View.INVISIBLE);
        etmaster.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.INVISIBLE);

        forgetBtnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                etmaster.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                // Any stored question number outside 1 to 6, including the default 0, leaves the
                // field with no hint.
                if (question_NO==1){
                    etmaster.setHint("Pet Name?");
                } else if (question_NO==2){
                    etmaster.setHint("Favourite Teacher?");
                }
                else if (question_NO == 3){
                    etmaster.setHint("Favourite Actor?");
                }
                else if (question_NO == 4){
                    etmaster.setHint("Favourite Actress?");
                }
                else if (question_NO==5){
                    etmaster.setHint("Favourite Cricketer?");
                } else if (question_NO == 6){
                    etmaster.setHint("Favourite Footballer?");
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = etmaster.getText().toString().trim();
                // Matches only after trimming the input and only with the exact, case-sensitive
                // text. An unset answer always fails, so recovery works only once an answer has
                // been stored.
                if (!answer.isEmpty() && val.equals(answer)){
                    forgetPanel.setVisibility(View.INVISIBLE);
                    forgetPanel.setVisibility(View.GONE);
                    frogetContainer.setVisibility(View.INVISIBLE);
                    frogetContainer.setVisibility(View.GONE);
                    // Make the entered and stored passwords match so the door opens
                    mPrefPassword  = "1";
                    mPasswordBuilder = new StringBuilder("1");
                    // With both values set to "1", moveHandleStart takes the correct-password
                    // branch and runs the full opening sequence.
                    moveHandle(v);

                }else{
                    Toast.makeText(DoorLockerScreenCheck.this, "InCorrect", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * The view argument is unused, so moveView can call this with null.
     */
    public void openDoor(View view){
        imgHandle.setVisibility(View.GONE);
        openDoorStart();

    }

    public void openDoorStart(){
        if (isSoundOn){
                Utils.playSoundOpenDoor(context);
        }

        // Assumes every frame lasts as long as the first. For example, 10 frames of 50 ms give 500
        // ms. Because the tick interval equals the total, only onFinish does any work, and it
        // fires once the door animation has had time to play.
        long totalTimeForAnimation = doorAnimation.getNumberOfFrames() * doorAnimation.getDuration(0);
        btnPanel.setVisibility(View.GONE);
        new CountDownTimer(totalTimeForAnimation, totalTimeForAnimation) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // On the first pass, while check is 0, it opens MainActivity and sets check to 1.
                // Later passes go to PasswordActivityMain instead. Either way, finish() then takes
                // the lock screen off the back stack.
                if (SplashActivity.check==0){
                    Intent i = new Intent(DoorLockerScreenCheck.this, MainActivity.class);
                    startActivity(i);
                    SplashActivity.check = 1;
                }else{
                    Intent i = new Intent(DoorLockerScreenCheck.this, PasswordActivityMain.class);
                    startActivity(i);
                }

                finish();
            }
        }.start();

        // The door animation and its timer start together, so the activity change lines up with
        // the last frame.
        doorAnimation.start();
    }
    public void moveHandle(View view){
        moveHandleStart();

    }

    public void moveHandleStart(){
        // Stopping first makes each tap restart the handle animation from its first frame, even if
        // it is still running.
        handleAnimation.stop();
        handleAnimation.start();
        // Compares the whole built string with the stored key, so all four positions must match.
        if (mPrefPassword.equals(mPasswordBuilder.toString()))
        {
           passwordCorrect = true;
            if (isSoundOn){
                    Utils.playPasswordCorrectSound(getApplicationContext());
            }


            if (isVirvrationOn){
                    Utils.virbrateOpenDoor(getApplicationContext());

            }
        } else {
            passwordCorrect = false;
            if (isSoundOn){

            Utils.playSoundWrongPassword(getApplicationContext());

            }
            if (isVirvrationOn) {
                Utils.virbrateWrongPassword(getApplicationContext());

            }
        }
        // Runs on both outcomes; after a wrong code, the timer only lets the handle animation
        // finish and nothing else happens.
        startHandleAnimationCounter();
    }

    /**
     * Slides the given view 800 px to the right over one second, then hides it and starts the
     * door. The sleep blocks the calling thread for 20 ms before the animation begins.
     */
    private void moveView(final View view){
        TranslateAnimation anim = new TranslateAnimation(
                0.0f, 800.0f,
                0.0f, 0.0f);
        anim.setDuration(1000);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Chains the door animation after the slide, so the door opens only once the
                // dashboard has left the screen.
                openDoor(null);
            }
        });

        view.startAnimation(anim);
    }

    /**
     * Gives feedback, resets all four buttons in row one to the filled image, and highlights the
     * tapped one. The first character of its tag then becomes position 0 of the code. A null view
     * only resets the row.
     */
    public void rowOneClicked(View view) {
        if (isVirvrationOn){
                Utils.virbrateButtonPressed(getApplicationContext());

        }
        if (isSoundOn){

            Utils.playSoundButtonPressed(getApplicationContext());

        }
        for (int i = 0; i < btns[0].length; i++){
            btns[0][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }
        if (view != null){
            ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.cbtn_holo));
            // Needs a non-empty tag on every button; only its first character is used. For
            // example, tag "7" turns "1111" into "7111".
            mPasswordBuilder.setCharAt(0, view.getTag().toString().charAt(0));
        }
    }

    /**
     * Same as rowOneClicked, but for row two and code position 1.
     */
    public void rowTwoClicked(View view) {
        if (isVirvrationOn){
                Utils.virbrateButtonPressed(getApplicationContext());

        }
        if (isSoundOn){

                Utils.playSoundButtonPressed(getApplicationContext());

        }
        for (int i = 0; i < btns[1].length; i++){
            btns[1][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }
        if (view != null){
            ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.cbtn_holo));
            mPasswordBuilder.setCharAt(1, view.getTag().toString().charAt(0));
        }
    }

    /**
     * Same as rowOneClicked, but for row three and code position 2.
     */
    public void rowThreeClicked(View view) {
        if (isVirvrationOn){
                Utils.virbrateButtonPressed(getApplicationContext());

        }
        if (isSoundOn){

                Utils.playSoundButtonPressed(getApplicationContext());

        }
        for (int i = 0; i < btns[2].length; i++){
            btns[2][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }
        if (view != null){
            ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.cbtn_holo));
            mPasswordBuilder.setCharAt(2, view.getTag().toString().charAt(0));
        }
    }

    /**
     * Same as rowOneClicked, but for row four and code position 3.
     */
    public void rowFourClicked(View view) {
        if (isVirvrationOn){
                Utils.virbrateButtonPressed(getApplicationContext());

        }
        if (isSoundOn){

                Utils.playSoundButtonPressed(getApplicationContext());

        }
        for (int i = 0; i < btns[3].length; i++){
            btns[3][i].setImageDrawable(getResources().getDrawable(R.drawable.cbtn_filled));
        }
        if (view != null){
            ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.cbtn_holo));
            mPasswordBuilder.setCharAt(3, view.getTag().toString().charAt(0));
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the clock, date and battery show values from that moment and
        // are not refreshed while the screen stays visible.
        updateDateTimeBattery();
        super.onResume();
    }
    private void startHandleAnimationCounter(){

        // Timed the same way as the door: frame count times the first frame's duration, with one
        // tick equal to the total.
        long totalTimeForAnimation = handleAnimation.getNumberOfFrames() * handleAnimation.getDuration(0);
        new CountDownTimer(totalTimeForAnimation, totalTimeForAnimation) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {

                // Reads the result stored by moveHandleStart; a wrong code simply leaves the
                // screen as it is.
                if (passwordCorrect){
                    moveView(findViewById(R.id.dash_board));
                }
            }
        }.start();

    }
    private void updateDateTimeBattery(){
        Calendar cal = Calendar.getInstance();
        // Uses the device's default locale. The time pattern that follows gives a 12-hour clock
        // with an AM/PM marker.
        String date = new SimpleDateFormat("E, MMM d, yyyy").format(cal.getTime());
        String timePattern = "hh:mm aaa";
        String time = new SimpleDateFormat(timePattern).format(cal.getTime());
        // Shown as a float, so the text reads like "85.0%".
        float batteryStatus = Utils.getBatteryLevel(this);
        txtTimer.setText(time);
        txtDate.setText(date);
        txtBattery.setText(batteryStatus+"%" );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared resume flag in MainActivity each time this screen is destroyed.
        MainActivity.resume = 0;

    }
}
