/*
 * Shows a four-row combination lock on top of other windows and plays a door-opening animation
 * once the right code is entered. onCreate reads the sound and vibration flags. It then inflates
 * the same layout twice: once as the activity content, and once as mTopView, which is added to the
 * WindowManager as a system alert window. The keypad, clock and recovery views are looked up in
 * mTopView, while the door, handle and button panel come from the activity content. Row handlers
 * write one character each into mPasswordBuilder, and moveHandleStart compares it with the stored
 * key. startHandleAnimationCounter then either slides the dashboard away and opens the door, which
 * finishes the activity, or puts the overlay back.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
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

import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DoorLockerScreen extends Activity {
	/**
	 * Entered code with one character per keypad row; init starts it at four characters, so the
	 * row handlers' setCharAt indexes 0 to 3 stay in range.
	 */
	private StringBuilder mPasswordBuilder;
	/**
	 * Stored code from the LockerScreenKey preference, or empty if none is saved, in which case no
	 * four-character entry can match it.
	 */
	private String mPrefPassword;
	private ImageView[][] btns;
	private ImageView img, imgHandle;
	private AnimationDrawable doorAnimation, handleAnimation;
	private boolean isSoundOn, isVirvrationOn;
	private Context context;
	private PowerManager.WakeLock wakeLock;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;
	/**
	 * Second inflated copy of the layout, shown as the overlay; it is also the lock object around
	 * each addView and removeView of itself.
	 */
	private ViewGroup mTopView;
	/**
	 * Result of the last comparison in moveHandleStart, read later by the timer in
	 * startHandleAnimationCounter to choose between opening the door and restoring the overlay.
	 */
	private boolean passwordCorrect = false;
	private TextView txtTimer, txtBattery, txtDate;
	private boolean themeBlack = true;
	private LinearLayout btnPanel;

	SharedPreferences sharedPreferences;
	TextView forgetBtnPass;
	/**
	 * Recovery question number from preferences; values 1 to 6 pick a hint in the forget handler,
	 * while 0 (the default) or any other value leaves the hint unchanged.
	 */
	private int question_NO;
	private String answer;
	EditText etmaster;
	Button submit;
	LinearLayout bottomContainer;
	RelativeLayout forgetPanel, frogetContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.door_locker_screen);
		context = this;
		// Both flags default to false when their keys are absent, so no sound or vibration is
		// played until they are set.
		SharedPreferences preferences = context.getSharedPreferences("sheraz", 0);
		isSoundOn = preferences.getBoolean(context.getString(R.string.key_sound), false);
		isVirvrationOn = preferences.getBoolean(context.getString(R.string.key_virbration), false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// TYPE_SYSTEM_ALERT places the overlay above ordinary application windows, and
		// FLAG_LAYOUT_IN_SCREEN lets it lay out over the whole screen.
		mWindowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		mWindowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		// Inflating with a null parent gives a detached view tree separate from the activity
		// content, so the overlay can be added and removed without touching the door views.
		mTopView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.door_locker_screen, null);
	    mWindowManager.addView(mTopView, mWindowParams);

		init();
	}

	
	private void init() {
		forgetPanel = (RelativeLayout) findViewById(R.id.forgetPanel);
		frogetContainer = (RelativeLayout) findViewById(R.id.frogetContainer);
		btnPanel = (LinearLayout) findViewById(R.id.pnlButtons);
		sharedPreferences = getSharedPreferences("sheraz", 0);
		mPrefPassword = sharedPreferences.getString("LockerScreenKey", "");
		// Starts as four placeholder characters so each row can overwrite its own index; a row
		// never touched keeps its '1'.
		mPasswordBuilder = new StringBuilder("1111");
		img = (ImageView) findViewById(R.id.imgDore);
		imgHandle = (ImageView) findViewById(R.id.imgHandle);
		imgHandle.setBackgroundResource(R.drawable.handle_animation);
		img.setBackgroundResource(R.drawable.door_animation_two);
		doorAnimation = (AnimationDrawable) img.getBackground();
		
		handleAnimation = (AnimationDrawable) imgHandle.getBackground();

		// These views are looked up in mTopView, so text updates and taps go to the overlay copy,
		// not the activity content.
		txtTimer = (TextView) mTopView.findViewById(R.id.txtTime);
		txtBattery = (TextView) mTopView.findViewById(R.id.txtBattery);
		txtDate = (TextView) mTopView.findViewById(R.id.txtDate);

		btns = new ImageView[4][4];
		btns[0][0] = (ImageView) mTopView.findViewById(R.id.btn11);
		btns[0][1] = (ImageView) mTopView.findViewById(R.id.btn12);
		btns[0][2] = (ImageView) mTopView.findViewById(R.id.btn13);
		btns[0][3] = (ImageView) mTopView.findViewById(R.id.btn14);

		btns[1][0] = (ImageView) mTopView.findViewById(R.id.btn21);
		btns[1][1] = (ImageView) mTopView.findViewById(R.id.btn22);
		btns[1][2] = (ImageView) mTopView.findViewById(R.id.btn23);
		btns[1][3] = (ImageView) mTopView.findViewById(R.id.btn24);

		btns[2][0] = (ImageView) mTopView.findViewById(R.id.btn31);
		btns[2][1] = (ImageView) mTopView.findViewById(R.id.btn32);
		btns[2][2] = (ImageView) mTopView.findViewById(R.id.btn33);
		btns[2][3] = (ImageView) mTopView.findViewById(R.id.btn34);

		btns[3][0] = (ImageView) mTopView.findViewById(R.id.btn41);
		btns[3][1] = (ImageView) mTopView.findViewById(R.id.btn42);
		btns[3][2] = (ImageView) mTopView.findViewById(R.id.btn43);
		btns[3][3] = (ImageView) mTopView.findViewById(R.id.btn44);

		question_NO = sharedPreferences.getInt("Question_no", 0);
		answer = sharedPreferences.getString("answer", "");
		forgetBtnPass = (TextView) mTopView.findViewById(R.id.froget);

		bottomContainer = (LinearLayout) mTopView.findViewById(R.id.bottomContainer);
		etmaster = (EditText) mTopView.findViewById(R.id.etmaster);
		submit = (Button) mTopView.findViewById(R.id.submit);

		// The recovery input stays hidden until the forget text is tapped.
		bottomContainer.setVisibility(LinearLayout.INVISIBLE);
		etmaster.setVisibility(View.INVISIBLE);
		submit.setVisibility(View.INVISIBLE);
		
		forgetBtnPass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomContainer.setVisibility(LinearLayout.VISIBLE);
				etmaster.setVisibility(View.VISIBLE);
				submit.setVisibility(View.VISIBLE);
				bottomContainer.setVisibility(LinearLayout.VISIBLE);
				etmaster.setVisibility(View.VISIBLE);
				submit.setVisibility(View.VISIBLE);
				// Hint text follows the saved question number; values outside 1 to 6 leave the
				// hint as it was.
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
			public void onClick(View v) {
				String val = etmaster.getText().toString().trim();
				// An empty saved answer rejects every input, even an empty one, so recovery works
				// only after an answer has been stored.
				if (!answer.isEmpty() && val.equals(answer)) {

					forgetPanel.setVisibility(RelativeLayout.INVISIBLE);
					forgetPanel.setVisibility(RelativeLayout.GONE);
					frogetContainer.setVisibility(RelativeLayout.INVISIBLE);
					frogetContainer.setVisibility(RelativeLayout.GONE);
					// Setting both the stored and the entered code to "1" makes the comparison in
					// moveHandleStart succeed, so the normal opening path runs.
					mPrefPassword = "1";
					mPasswordBuilder = new StringBuilder("1");

					moveHandle(v);

				} else {
					Toast.makeText(DoorLockerScreen.this, "InCorrect",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}




	/**
	 * Hides the handle and starts the door opening animation.
	 * 
	 * @param view
	 */
	public void openDoor(View view) {
		imgHandle.setVisibility(View.GONE);
		openDoorStart();
	}

	public void openDoorStart() {
		if (isSoundOn)
			Utils.playSoundOpenDoor(context);

		// Door animation length is estimated as frame count times the first frame's duration; for
		// example 12 frames of 80 ms give 960 ms.
		long animationDuration = doorAnimation
				.getNumberOfFrames() * doorAnimation.getDuration(0);

		// Hides the activity's keypad panel so only the door is visible while it opens.
		btnPanel.setVisibility(View.GONE);
		
		// Interval equals the total, so onTick does nothing useful and onFinish fires once at the
		// end, finishing the activity after the door animation.
		final CountDownTimer countDown = new CountDownTimer(animationDuration,
				animationDuration) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				finish();
			}
		};
		countDown.start();
		doorAnimation.start();

	}

	/**
	 * this will start the Handle animation.
	 * 
	 * @param view
	 */
	public void moveHandle(View view) {
		moveHandleStart();
	}

	public void moveHandleStart() {
		// The overlay is taken off first so the handle and door views of the activity content
		// underneath are visible during the animation.
		synchronized (mTopView) {
			imgHandle.setVisibility(View.GONE);
			mWindowManager.removeView(mTopView);
		}
		// Stopping before starting makes the handle animation replay from its first frame on every
		// attempt.
		handleAnimation.stop();
		handleAnimation.start();
		// Compares the whole entered string with the stored one; for example, stored "2413"
		// matches only after rows one to four select tags 2, 4, 1 and 3.
		if (mPrefPassword.equals(mPasswordBuilder.toString())) {
			passwordCorrect = true;
			if (isSoundOn)
				Utils.playPasswordCorrectSound(context);
			if (isVirvrationOn)
				Utils.virbrateOpenDoor(context);
			
		} else {
			passwordCorrect = false;
			if (isSoundOn)
				Utils.playSoundWrongPassword(context);
			if (isVirvrationOn)
				Utils.virbrateWrongPassword(context);
		}
		// Called last so that the timer reads the passwordCorrect value set above.
		startHandleAnimationCounter();
	}

	/**
	 * Slides the given view off to the right, then hides it and opens the
	 * door.
	 */

	private void moveView(final View view) {
		// Moves the view 800 pixels to the right over one second; the end listener then sets it to
		// GONE so it does not jump back, and opens the door.
		TranslateAnimation anim = new TranslateAnimation(0, 800, 0, 0);

		anim.setDuration(1000);

		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		anim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				openDoor(null);

			}
		});

		view.startAnimation(anim);
	}
	

	/**
	 * Sets every button of the row to cbtn_filled, marks the button v points
	 * to with cbtn_holo and stores its tag as the row's password digit.
	 * 
	 * @param v
	 */
	public void rowOneClicked(View v) {
		if (isVirvrationOn)
			Utils.virbrateButtonPressed(context);
		if (isSoundOn)
			Utils.playSoundButtonPressed(context);

		// Resets all four buttons of the row first, so only the tapped one ends up marked.
		for (int i = 0; i < btns[0].length; ++i)
			btns[0][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_holo));
			// Only the tag's first character is stored, at index 0; for example, tag "3" turns
			// "1111" into "3111". A null v only clears the row's marks and leaves the code
			// unchanged.
			mPasswordBuilder.setCharAt(0, v.getTag().toString().charAt(0));
		}
	}

	/**
	 * Sets every button of the row to cbtn_filled, marks the button v points
	 * to with cbtn_holo and stores its tag as the row's password digit.
	 * 
	 * @param v
	 */
	public void rowTwoClicked(View v) {
		if (isVirvrationOn)
			Utils.virbrateButtonPressed(context);
		if (isSoundOn)
			Utils.playSoundButtonPressed(context);
		for (int i = 0; i < btns[1].length; ++i)
			btns[1][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_holo));
			// Row two writes index 1; for example, tag "3" turns "1111" into "1311".
			mPasswordBuilder.setCharAt(1, v.getTag().toString().charAt(0));
		}
	}

	/**
	 * Sets every button of the row to cbtn_filled, marks the button v points
	 * to with cbtn_holo and stores its tag as the row's password digit.
	 * 
	 * @param v
	 */
	public void rowThreeClicked(View v) {
		if (isVirvrationOn)
			Utils.virbrateButtonPressed(context);
		if (isSoundOn)
			Utils.playSoundButtonPressed(context);
		for (int i = 0; i < btns[2].length; ++i)
			btns[2][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_holo));
			// Row three writes index 2; for example, tag "2" turns "1111" into "1121".
			mPasswordBuilder.setCharAt(2, v.getTag().toString().charAt(0));
		}
	}

	/**
	 * Sets every button of the row to cbtn_filled, marks the button v points
	 * to with cbtn_holo and stores its tag as the row's password digit.
	 * 
	 * @param v
	 */
	public void rowFourClicked(View v) {
		if (isVirvrationOn)
			Utils.virbrateButtonPressed(context);
		if (isSoundOn)
			Utils.playSoundButtonPressed(context);
		for (int i = 0; i < btns[3].length; ++i)
			btns[3][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_holo));
			// Row four writes index 3; for example, tag "4" turns "1111" into "1114".
			mPasswordBuilder.setCharAt(3, v.getTag().toString().charAt(0));
		}
	}

	@Override
	protected void onResume() {
		// Refreshes the time, date and battery text each time the activity resumes.
		updateDateTimeBattery();
		super.onResume();
	}

	/**
	 * Waits for the handle animation to end, then either slides the dashboard
	 * away or shows the lock overlay again after a wrong password.
	 */
	@SuppressWarnings("deprecation")
	private void startHandleAnimationCounter() {
		// Same estimate as for the door, frame count times the first frame's duration; for example
		// 6 frames of 100 ms give a 600 ms wait.
		long animationDuration = handleAnimation
				.getNumberOfFrames()
				* handleAnimation.getDuration(0);
		final CountDownTimer countDown = new CountDownTimer(animationDuration,
				animationDuration) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// A correct code slides the dashboard away, which then calls openDoor; a wrong one
				// re-adds the overlay removed in moveHandleStart so another code can be entered.
				if (passwordCorrect) {
					moveView(findViewById(R.id.dash_board));

				} else {
					synchronized (mTopView) {
						mWindowManager
								.addView(mTopView, mWindowParams);
					}
				}
			}
		};
		countDown.start();
	}

	@SuppressWarnings("deprecation")
	private void updateDateTimeBattery() {

		Calendar cal = Calendar.getInstance();
		String date = new SimpleDateFormat("E, MMM d, yyyy").format(cal
				.getTime());
		// Twelve-hour clock followed by the AM/PM marker.
		String timePattern = "hh:mm aaa";
		String time = new SimpleDateFormat(timePattern).format(cal
				.getTime());

		// The float level is concatenated as is, so a level of 75.0 is shown as "75.0%".
		float batteryStatus = Utils.getBatteryLevel(this);

		txtTimer.setText(time);
		txtDate.setText(date);
		txtBattery.setText(batteryStatus + "%");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the window manager and overlay to Utils.removeOverlay when the activity is
		// destroyed.
		Utils.removeOverlay(mWindowManager, mTopView);
	}
}
