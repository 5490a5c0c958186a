/*
 * Shows a keypad where the user picks a new four-digit code, with optional custom digit images
 * loaded from shared preferences as Base64 strings. Each digit tap appends to a hidden text field
 * and fills one of four progress circles. Once four characters are collected, the activity
 * finishes and starts PhotoPasswordConfirm with the code. A background thread refreshes the signal
 * and battery icons every five seconds on the UI thread. A nested PhoneStateListener writes GSM
 * signal strength into the shared signal field that the refresh reads, and onDestroy stops the
 * thread, unregisters the listener and releases the click sound.
 */
package belrinor.piplocker.Password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;
import belrinor.piplocker.Utils;

/**
 * One onClick implementation serves all eleven keypad buttons, so each button is told apart by its
 * view id rather than by its own listener.
 */
public class PhotoPasswordNew extends Activity implements View.OnClickListener {

	private ImageView one_btn, two_btn, three_btn, four_btn, five_btn, six_btn,
			seven_btn, eight_btn, nine_btn, zero_btn, clear_btn;
	private EditText et_password;
	TelephonyManager tel;
	/**
	 * Refresh loop created and started in init() and interrupted in onDestroy().
	 */
	Thread t;
	/**
	 * Created with the activity and registered again on every indicator refresh, so it is the same
	 * listener instance that onDestroy unregisters.
	 */
	final GsmSignalStrengthListener myPhoneStateListener = new GsmSignalStrengthListener();
	/**
	 * Text of the password field as read after the most recent tap.
	 */
	private String value;
	private ImageView img_battery, imgSignal;
	private TextView textView;
	private LinearLayout linearLayout;
	private ImageView oneimg, twoimg, threeimg, fourimg;
	/**
	 * Digit taps since the last clear, from 0 upward; its value picks which progress circle is
	 * filled, and only the clear button resets it.
	 */
	private int digitCount = 0;

	private ImageView backgroundWallaper;

	SharedPreferences prefs;
	private boolean isSoundOn;
	private boolean isVibrationOn;
	/**
	 * Set to true in every digit case just before the circle checks that read it.
	 */
	private boolean image;
	private MediaPlayer mp2;
	/**
	 * Base64-encoded image for each digit key, or "" when no custom image is stored, which selects
	 * the built-in drawable.
	 */
	private String one;
	private String two;
	private String three;
	private String four;
	private String five;
	private String six;
	private String seven;
	private String eight;
	private String nine;
	private String zero;
	/**
	 * Last GSM strength reported by the listener, written in its callback and read by
	 * updateDateTimeBattery; it stays 0 until the first callback, which shows the lowest signal
	 * icon.
	 */
	private int signal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before init(), because init looks up every view by id and would
		// get null otherwise.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_locker);
		 getWindow().addFlags(WindowManager. LayoutParams.FLAG_FULLSCREEN);
		linearLayout = (LinearLayout) findViewById(R.id.pnlButtonsPass);

		// Assigned before init(), which reads sound, vibration, digit image and wallpaper keys
		// from this preferences file.
		prefs = getApplicationContext().getSharedPreferences("sheraz",
				Context.MODE_PRIVATE);
		init();

		// Listeners are attached only after init(), because the button fields are first assigned
		// there.
		one_btn.setOnClickListener(this);
		two_btn.setOnClickListener(this);
		three_btn.setOnClickListener(this);
		four_btn.setOnClickListener(this);
		five_btn.setOnClickListener(this);
		six_btn.setOnClickListener(this);
		seven_btn.setOnClickListener(this);
		eight_btn.setOnClickListener(this);
		nine_btn.setOnClickListener(this);
		zero_btn.setOnClickListener(this);
		clear_btn.setOnClickListener(this);

	}

	/**
	 * Reads the feedback settings, binds all views, applies digit images and the wallpaper, draws
	 * the indicators once and starts the periodic refresh.
	 */
	private void init() {

		// Both settings default to true when the key has never been written.
		isSoundOn = prefs.getBoolean("SoundActive", true);
		isVibrationOn = prefs.getBoolean("VibrationActive", true);
		// A single player is reused for every key tap, and onDestroy releases it.
		mp2 = MediaPlayer.create(this, R.raw.sound_btn_click);

		 textView = (TextView) findViewById(R.id.textView);
		textView.setText("Enter New Password");

		zero_btn = (ImageView) findViewById(R.id.btn_zero_password);
		one_btn = (ImageView) findViewById(R.id.btn_one_password);
		two_btn = (ImageView) findViewById(R.id.btn_two_password);
		three_btn = (ImageView) findViewById(R.id.btn_three_password);
		four_btn = (ImageView) findViewById(R.id.btn_four_password);
		five_btn = (ImageView) findViewById(R.id.btn_five_password);
		six_btn = (ImageView) findViewById(R.id.btn_six_password);
		seven_btn = (ImageView) findViewById(R.id.btn_seven_password);
		eight_btn = (ImageView) findViewById(R.id.btn_eight_password);
		nine_btn = (ImageView) findViewById(R.id.btn_nine_password);
		
		// Relies on prefs already being set, which onCreate does before calling init().
		setBackgroundWallaper();

		one = prefs.getString("oneImg", "");
		two = prefs.getString("twoImg", "");
		three = prefs.getString("threeImg", "");
		four = prefs.getString("fourImg", "");
		five = prefs.getString("fiveImg", "");
		six = prefs.getString("sixImg", "");
		seven = prefs.getString("sevenImg", "");
		eight = prefs.getString("eightImg", "");
		nine = prefs.getString("nineImg", "");
		zero = prefs.getString("zeroImg", "");

		img_battery = (ImageView) findViewById(R.id.imagebattery);
		imgSignal = (ImageView) findViewById(R.id.textViewSignal);

		oneimg = (ImageView) findViewById(R.id.oneimg);
		twoimg = (ImageView) findViewById(R.id.twoimg);
		threeimg = (ImageView) findViewById(R.id.threeimg);
		fourimg = (ImageView) findViewById(R.id.fourimg);

		et_password = (EditText) findViewById(R.id.password);
		clear_btn = (ImageView) findViewById(R.id.btn_clear_password);

		// custom button images are stored as Base64-encoded bitmaps
		if (one.equals("")) {
			// An empty stored string keeps the stock digit artwork.
			one_btn.setImageResource(R.drawable.btn1_normal);
		} else {
			// Base64.decode throws IllegalArgumentException on malformed input, and
			// decodeByteArray returns null when the bytes are not a decodable image.
			byte[] encodeByte = Base64.decode(one, Base64.DEFAULT);
			Bitmap bitmapImgOne = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			one_btn.setImageBitmap(bitmapImgOne);

		}

		// The same empty-or-decode rule repeats for each remaining digit, each with its own stored
		// key and default drawable.
		if (two.equals("")) {
			two_btn.setImageResource(R.drawable.btn2_normal);
		} else {
			byte[] encodeByte = Base64.decode(two, Base64.DEFAULT);
			Bitmap bitmapImgTwo = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			two_btn.setImageBitmap(bitmapImgTwo);

		}

		if (three.equals("")) {
			three_btn.setImageResource(R.drawable.btn3_normal);
		} else {
			byte[] encodeByte = Base64.decode(three, Base64.DEFAULT);
			Bitmap bitmapImgthree = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			three_btn.setImageBitmap(bitmapImgthree);

		}
		if (four.equals("")) {
			four_btn.setImageResource(R.drawable.btn4_normal);
		} else {
			byte[] encodeByte = Base64.decode(four, Base64.DEFAULT);
			Bitmap bitmapImgfour = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			four_btn.setImageBitmap(bitmapImgfour);

		}
		if (five.equals("")) {
			five_btn.setImageResource(R.drawable.btn5_normal);
		} else {
			byte[] encodeByte = Base64.decode(five, Base64.DEFAULT);
			Bitmap bitmapImgfive = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			five_btn.setImageBitmap(bitmapImgfive);

		}
		if (six.equals("")) {
			six_btn.setImageResource(R.drawable.btn6_normal);
		} else {
			byte[] encodeByte = Base64.decode(six, Base64.DEFAULT);
			Bitmap bitmapImgsix = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			six_btn.setImageBitmap(bitmapImgsix);

		}
		if (seven.equals("")) {
			seven_btn.setImageResource(R.drawable.btn7_normal);
		} else {
			byte[] encodeByte = Base64.decode(seven, Base64.DEFAULT);
			Bitmap bitmapImgseven = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			seven_btn.setImageBitmap(bitmapImgseven);

		}
		if (eight.equals("")) {
			eight_btn.setImageResource(R.drawable.btn8_normal);
		} else {
			byte[] encodeByte = Base64.decode(eight, Base64.DEFAULT);
			Bitmap bitmapImgeight = BitmapFactory.decodeByteArray(encodeByte,
					0, encodeByte.length);
			eight_btn.setImageBitmap(bitmapImgeight);

		}
		if (nine.equals("")) {
			nine_btn.setImageResource(R.drawable.btn9_normal);
		} else {
			byte[] encodeByte = Base64.decode(nine, Base64.DEFAULT);
			Bitmap bitmapImgnine = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			nine_btn.setImageBitmap(bitmapImgnine);

		}
		if (zero.equals("")) {
			zero_btn.setImageResource(R.drawable.btn0_normal);
		} else {
			byte[] encodeByte = Base64.decode(zero, Base64.DEFAULT);
			Bitmap bitmapImgzero = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			zero_btn.setImageBitmap(bitmapImgzero);

		}

		// Draws the indicators at once, so they do not stay blank for the first five seconds.
		updateDateTimeBattery();

		// refresh the signal and battery indicators every 5 seconds
		t = new Thread() {
			@Override
			public void run() {
				try {
					// The loop ends when the thread is interrupted; an interrupt during sleep
					// throws InterruptedException, and the empty catch then lets run() return.
					while (!isInterrupted()) {
						Thread.sleep(5000);
						// Views may only be changed on the UI thread, so each refresh is posted
						// there instead of running on this worker.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateDateTimeBattery();
							}

						});
					}
				} catch (InterruptedException e) {

				}
			}
		};
		// Started once per init(); without the interrupt in onDestroy it would keep posting
		// refreshes after the screen is gone.
		t.start();
	}

	/**
	 * Reads the battery level through Utils, registers the signal listener again and maps the last
	 * stored signal and battery values to icons. The signal shown is whatever the listener
	 * delivered before this call, so the icon can lag one callback behind.
	 */
	private void updateDateTimeBattery() {
		// battery
		float level = Utils.getBatteryLevel(this);

		// tel is first assigned here; onDestroy calls tel.listen, so this method has to run before
		// onDestroy, which init() ensures.
		tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		// Both 0 and the unknown code 99 fall to the lowest icon, signal1; for example, a fresh
		// activity with signal still 0 shows signal1.
		if (signal != 0 && signal != GsmSignalStrengthListener.UNKNOW_CODE) {

			// Buckets are below 5 for signal2, 5 to 7 for signal3, 8 to 13 for signal4 and 14 or
			// more for signal5; for example, signal 10 fails the first two tests and passes "<
			// 12", giving signal4.
			if (signal < 5) {
				imgSignal.setImageResource(R.drawable.signal2);
			} else if (signal >= 5 && signal < 8) {

				imgSignal.setImageResource(R.drawable.signal3);
			} else if (signal >= 8 && signal < 12) {
				imgSignal.setImageResource(R.drawable.signal4);
			} else if (signal >= 12 && signal < 14) {
				imgSignal.setImageResource(R.drawable.signal4);
			} else if (signal >= 14) {
				imgSignal.setImageResource(R.drawable.signal5);
			}

		} else {
			imgSignal.setImageResource(R.drawable.signal1);
		}

		// battery
		if (level > 90) {
			// Tests run from the top with strict "greater than", so the first match wins: above 90
			// gives level5, 71 to 90 level4, 51 to 70 level3, 36 to 50 level2, 21 to 35 level1 and
			// 20 or less level0. For example, 65 passes "> 60" and gets batterylevel3.
			img_battery.setImageResource(R.drawable.batterylevel5);
		} else if (level > 80) {
			img_battery.setImageResource(R.drawable.batterylevel4);
		} else if (level > 70) {
			img_battery.setImageResource(R.drawable.batterylevel4);
		} else if (level > 60) {
			img_battery.setImageResource(R.drawable.batterylevel3);
		} else if (level > 50) {
			img_battery.setImageResource(R.drawable.batterylevel3);
		} else if (level > 35) {
			img_battery.setImageResource(R.drawable.batterylevel2);
		} else if (level > 20) {
			img_battery.setImageResource(R.drawable.batterylevel1);
		} else if (level > 5) {
			img_battery.setImageResource(R.drawable.batterylevel0);
		} else if (level > 2) {
			img_battery.setImageResource(R.drawable.batterylevel0);
		} else {
			img_battery.setImageResource(R.drawable.batterylevel0);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_clear_password:
			// Clear empties the field, plays the same feedback as a digit and resets all four
			// circles.
			et_password.setText("");
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			oneimg.setImageResource(R.drawable.empty_circle);
			twoimg.setImageResource(R.drawable.empty_circle);
			threeimg.setImageResource(R.drawable.empty_circle);
			fourimg.setImageResource(R.drawable.empty_circle);
			// The counter must be reset together with the text, or the next tap would fill a
			// circle beyond the number of digits shown.
			digitCount = 0;
			break;

		// Each digit case differs only in the character appended; for example, the third tap makes
		// digitCount 3, so only threeimg is filled, and circles already filled stay filled.
		case R.id.btn_one_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("1");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_four_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("4");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_seven_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("7");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_two_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("2");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_five_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("5");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_eight_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("8");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_zero_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("0");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_three_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("3");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_six_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("6");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		case R.id.btn_nine_password:
			if (isSoundOn) {
				mp2.start();
			}
			if (isVibrationOn) {
				Utils.virbrateButtonPressed(this);
			}
			et_password.append("9");
			digitCount += 1;
			image = true;
			if (image && digitCount == 1) {
				oneimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 2) {
				twoimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 3) {
				threeimg.setImageResource(R.drawable.btn_circle_fill);
			}
			if (image && digitCount == 4) {
				fourimg.setImageResource(R.drawable.btn_circle_fill);
			}
			break;

		default:
			break;
		}

		// Read after every tap, the clear button included; after a clear, the length is 0 and no
		// hand-off happens.
		value = String.valueOf(et_password.getText());

		// four digits entered: hand the code over for confirmation
		if (value.length() >= 4) {
			// finish() only marks the activity to close, so the following lines still run in this
			// call and the new screen is still started.
			finish();
			// The hidden keypad no longer receives touches, so no further digits are taken while
			// this screen closes.
			linearLayout.setVisibility(View.INVISIBLE);
			Intent i = new Intent(this, PhotoPasswordConfirm.class);
			Bundle bundle = new Bundle();
			// The collected digits are passed to the confirm screen under the "photocode" extra.
			bundle.putString("photocode", value);
			i.putExtras(bundle);
			startActivity(i);
		}
	}

	/**
	 * Maps the stored wallpaper index 0 to 59 to drawables wal_1 to wal_60, always index plus one;
	 * for example, index 12 shows wal_13. A missing key gives 0 and wal_1, and an index outside 0
	 * to 59 matches no case, leaving the layout's own image.
	 */
	private void setBackgroundWallaper() {
		backgroundWallaper = (ImageView) findViewById(R.id.photolocker_back);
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

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting ends the sleep loop, so no refresh is posted to the destroyed views.
		t.interrupt();
		tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		Utils.release(mp2);

		MainActivity.resume = 0;

	}

	// GSM SIGNAL STRENGTH
	public class GsmSignalStrengthListener extends PhoneStateListener {

		/**
		 * updateDateTimeBattery compares signal against this value to choose the no-signal icon.
		 */
		public static final int UNKNOW_CODE = 99; // in case of there are no
													// dbm(RSSI) value.
		int MAX_SIGNAL_DBM_VALUE = 31;

		/**
		 * As an inner class it writes straight into the outer activity's signal field, which the
		 * next periodic refresh reads.
		 */
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);

			// getGsmSignalStrength yields 0 to 31, or 99 when unknown, and these are the values
			// the icon buckets in updateDateTimeBattery are tested against.
			signal = signalStrength.getGsmSignalStrength();

		}

	}
}
