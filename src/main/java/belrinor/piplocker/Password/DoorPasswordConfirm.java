/*
 * Confirms a new door code by having the user repeat, on the same four-row keypad, the code passed
 * in under the extra "key". Row handlers each write one character into mPasswordBuilder, and the
 * next button compares it with that code. On a match, the code and lock settings are committed to
 * shared preferences, and the recovery setup screen opens if no answer is saved yet. MyService is
 * then started and the activity finishes. Otherwise a toast reports the mismatch and the user can
 * try again.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.MyService;
import belrinor.piplocker.PasswordRecoverSetActivityAppMain;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

public class DoorPasswordConfirm extends Activity {

	private ImageView img, imgHandle;
	private ImageView[][] btns;
	private boolean isSoundOn, isVirvrationOn;
	private Context context;
	/**
	 * Entered code of four characters, starting as "1111", so pressing next without touching a row
	 * compares that placeholder.
	 */
	private StringBuilder mPasswordBuilder;
	SharedPreferences sharedPreferences;
	String mPrefPassword;
	SharedPreferences.Editor editor;
	/**
	 * Code from the first entry, which the confirmation must equal exactly.
	 */
	String newPassword;
	TextView textView;
	Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.door_password_set);
		sharedPreferences = getApplicationContext().getSharedPreferences(
				"sheraz", 0);
		editor = sharedPreferences.edit();

		// Reads SoundActive and VibrationActive, both defaulting to true, rather than the keys
		// DoorLockerScreen reads.
		isSoundOn = sharedPreferences.getBoolean("SoundActive", true);
		isVirvrationOn = sharedPreferences.getBoolean("VibrationActive", true);

		textView = (TextView) findViewById(R.id.passwordText);
		nextButton = (Button) findViewById(R.id.next);

		// getExtras() is dereferenced directly, so the activity must be started with a bundle
		// holding "key".
		newPassword = getIntent().getExtras().getString("key");
		textView.setText("Confirm New Password");

		// init has to run before the listener is set, since the listener reads mPasswordBuilder.
		init();

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String enteredCode = mPasswordBuilder.toString().trim();

				// Exact string match; for example, "2413" entered against "2413" saves, while
				// "2431" shows the mismatch toast.
				if (enteredCode.equals(newPassword)) {
					// Saves the code with LockerScreenNo 1 and LockSlideScreen false; commit
					// writes synchronously, so the values are stored before the service is
					// started.
					editor.putString("LockerScreenKey", enteredCode);
					editor.putInt("LockerScreenNo", 1);
					editor.putBoolean("LockSlideScreen", false);
					editor.commit();

					// An empty saved answer means no recovery answer exists yet, so the recovery
					// setup screen is given the new code and the marker "oneDoor".
					if (sharedPreferences.getString("answer", "").equals("")) {
						Intent i = new Intent(DoorPasswordConfirm.this,
								PasswordRecoverSetActivityAppMain.class);
						Bundle bundle = new Bundle();
						bundle.putString("PinKey", enteredCode);
						bundle.putString("pin", "oneDoor");
						i.putExtras(bundle);
						startActivity(i);
					}

					// The service starts whether or not the recovery screen was opened, and this
					// activity finishes in both cases.
					startService(new Intent(getApplicationContext(),
							MyService.class));

					finish();
				} else {
					Toast.makeText(DoorPasswordConfirm.this,
							"Password Missmatched", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

	private void init() {

		// Four placeholders, so each row handler can set its own index from 0 to 3.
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

	/**
	 * Sets every button of the row to cbtn_filled, marks the button v points
	 * to with cbtn_holo and stores its tag as the row's password digit.
	 * 
	 * @param v
	 */
	public void rowOneClicked(View v) {
		if (isVirvrationOn)
			Utils.virbrateButtonPressed(getApplicationContext());
		if (isSoundOn)
			Utils.playSoundButtonPressed(getApplicationContext());

		for (int i = 0; i < btns[0].length; ++i)
			btns[0][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.cbtn_holo));
			// The tag's first character goes to index 0; for example, tag "4" turns "1111" into
			// "4111". A null v only resets the row.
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
			Utils.virbrateButtonPressed(getApplicationContext());
		if (isSoundOn)
			Utils.playSoundButtonPressed(getApplicationContext());
		for (int i = 0; i < btns[1].length; ++i)
			btns[1][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.cbtn_holo));
			// Row two writes index 1; for example, tag "2" turns "1111" into "1211".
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
			Utils.virbrateButtonPressed(getApplicationContext());
		if (isSoundOn)
			Utils.playSoundButtonPressed(getApplicationContext());
		for (int i = 0; i < btns[2].length; ++i)
			btns[2][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.cbtn_holo));
			// Row three writes index 2; for example, tag "3" turns "1111" into "1131".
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
			Utils.virbrateButtonPressed(getApplicationContext());
		if (isSoundOn)
			Utils.playSoundButtonPressed(getApplicationContext());
		for (int i = 0; i < btns[3].length; ++i)
			btns[3][i].setImageDrawable(getResources().getDrawable(
					R.drawable.cbtn_filled));
		if (v != null) {
			((ImageView) v).setImageDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.cbtn_holo));
			// Row four writes index 3; for example, tag "4" turns "1111" into "1114".
			mPasswordBuilder.setCharAt(3, v.getTag().toString().charAt(0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets MainActivity's static resume field to 0 whenever this screen is destroyed.
		MainActivity.resume = 0;
	}

}
