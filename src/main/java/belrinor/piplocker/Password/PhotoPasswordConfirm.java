/*
 * Confirms the photo code PhotoPasswordNew hands on as "photocode", on the same image keypad (the
 * pictures SetImages stored in "sheraz", or the default buttons). The same four digits store
 * LockerScreenKey and LockerScreenNo 2 and, while no recovery answer is set, open
 * PasswordRecoverSetActivityAppMain; four other digits are cleared.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.PasswordRecoverSetActivityAppMain;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

public class PhotoPasswordConfirm extends Activity implements View.OnClickListener {
	// Indexed by digit, like SetImages.keys.
	private final int[] ids = {R.id.btn_zero_password, R.id.btn_one_password, R.id.btn_two_password,
			R.id.btn_three_password, R.id.btn_four_password, R.id.btn_five_password, R.id.btn_six_password,
			R.id.btn_seven_password, R.id.btn_eight_password, R.id.btn_nine_password};
	/**
	 * The plain digit buttons, used for any digit whose picture was never picked.
	 */
	private final int[] defaults = {R.drawable.btn0_normal, R.drawable.btn1_normal, R.drawable.btn2_normal,
			R.drawable.btn3_normal, R.drawable.btn4_normal, R.drawable.btn5_normal, R.drawable.btn6_normal,
			R.drawable.btn7_normal, R.drawable.btn8_normal, R.drawable.btn9_normal};
	/**
	 * The four dots filled one per typed digit.
	 */
	private ImageView[] circles;
	private EditText et_password;
	private String newPassword;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Both are read once in onCreate, so changing the switches while this screen is open has no
	 * effect here.
	 */
	private boolean isSoundOn, isVibrationOn;
	private MediaPlayer mp2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_locker);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs = getApplicationContext().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
		editor = prefs.edit();
		isSoundOn = prefs.getBoolean("SoundActive", true);
		isVibrationOn = prefs.getBoolean("VibrationActive", true);
		mp2 = MediaPlayer.create(this, R.raw.sound_btn_click);
		// The intent must carry extras holding "photocode". That code is what the four typed
		// digits are compared with.
		newPassword = getIntent().getExtras().getString("photocode");
		((TextView) findViewById(R.id.textView)).setText("Confirm Password");

		// The stored index picks the drawable wal_(x+1), so 0 gives wal_1 and 59 gives wal_60. A
		// value outside 0 to 59 leaves the layout's own background.
		int x = prefs.getInt("backGroundWallpaper", 0);
		if (x >= 0 && x < 60) {
			((ImageView) findViewById(R.id.photolocker_back)).setImageResource(
					getResources().getIdentifier("wal_" + (x + 1), "drawable", getPackageName()));
		}
		for (int i = 0; i < 10; i++) {
			ImageView button = (ImageView) findViewById(ids[i]);
			String stored = prefs.getString(SetImages.keys[i], "");
			// An empty string means no picture was picked for this digit.
			if (stored.equals("")) {
				button.setImageResource(defaults[i]);
			} else {
				// The stored text is the Base64 form of the PNG that SetImages compressed, so
				// decoding it gives back the bitmap bytes.
				byte[] encodeByte = Base64.decode(stored, Base64.DEFAULT);
				button.setImageBitmap(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
			}
			button.setOnClickListener(this);
		}
		findViewById(R.id.btn_clear_password).setOnClickListener(this);
		circles = new ImageView[]{(ImageView) findViewById(R.id.oneimg), (ImageView) findViewById(R.id.twoimg),
				(ImageView) findViewById(R.id.threeimg), (ImageView) findViewById(R.id.fourimg)};
		et_password = (EditText) findViewById(R.id.password);
	}

	@Override
	public void onClick(View v) {
		if (isSoundOn) {
			mp2.start();
		}
		if (isVibrationOn) {
			Utils.virbrateButtonPressed(this);
		}
		// The digit typed is the index of the button pressed. Before it is appended the field
		// holds at most three digits, because reaching four either finishes or clears below, so
		// circles[length - 1] stays within the four dots. For example, the third digit fills
		// circles[2].
		for (int i = 0; i < 10; i++) {
			if (v.getId() == ids[i]) {
				et_password.append(String.valueOf(i));
				circles[et_password.length() - 1].setImageResource(R.drawable.btn_circle_fill);
			}
		}
		String value = String.valueOf(et_password.getText());
		// A match needs all four digits, and an equal string also settles the length.
		if (value.length() == 4 && value.equals(newPassword)) {
			editor.putString("LockerScreenKey", value);
			// Lock kind 2 selects PhotoPasswordActivityCheck in SplashActivity.checkScreen.
			editor.putInt("LockerScreenNo", 2);
			editor.commit();
			// A recovery answer is requested only if none is stored yet. Otherwise this screen
			// simply closes with the new code saved.
			if (prefs.getString("answer", "").equals("")) {
				Intent i = new Intent(PhotoPasswordConfirm.this, PasswordRecoverSetActivityAppMain.class);
				Bundle Data = new Bundle();
				Data.putString("PinKey", value);
				Data.putString("pin", "twoPhoto");
				i.putExtras(Data);
				startActivity(i);
			}
			// This screen closes in both cases, so Back from the recovery screen does not return
			// here.
			finish();
		} else if (value.length() == 4 || v.getId() == R.id.btn_clear_password) {
			et_password.setText("");
			for (ImageView circle : circles) {
				circle.setImageResource(R.drawable.empty_circle);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.release(mp2);
		// resume is set back to 0 however this screen ends, whether matched, backed out of or
		// destroyed.
		MainActivity.resume = 0;
	}
}
