/*
 * Types a PIN on the new-PIN and confirm screens by clicking digit buttons, then answers the
 * security question on the screen that confirm starts. At each step it checks the stored
 * preferences and the screens started. Each screen is built from the intent the one before it
 * started, so the steps depend on this order.
 */
package belrinor.piplocker.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.PasswordRecoverSetActivityAppMain;
import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class PinPasswordConfirmTest {
    /**
     * The array is indexed by digit, so its order must run from zero to nine: KEYS[7] is the seven
     * button.
     */
    private static final int[] KEYS = {R.id.btn_zero_password, R.id.btn_one_password, R.id.btn_two_password,
            R.id.btn_three_password, R.id.btn_four_password, R.id.btn_five_password, R.id.btn_six_password,
            R.id.btn_seven_password, R.id.btn_eight_password, R.id.btn_nine_password};

    /** Lets the host's media player play the click sound (it knows no media otherwise). */
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The photo-code test shares this helper because its keypads use the same button ids. Any
     * character outside '0' to '9' gives an index outside KEYS and throws.
     */
    static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void firstPinIsConfirmedThenTheSecurityQuestionIsStored() {
        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        PinPasswordNew pinNew = Robolectric.buildActivity(PinPasswordNew.class).setup().get();
        type(pinNew, "0794");
        Intent toConfirm = shadowOf(pinNew).getNextStartedActivity();
        assertEquals("0794", toConfirm.getStringExtra("key"));
        assertTrue(pinNew.isFinishing());

        PinPasswordConfirm confirm = Robolectric.buildActivity(PinPasswordConfirm.class, toConfirm).setup().get();
        // Four digits complete an entry, so this wrong PIN is checked at once; it must start
        // nothing, store nothing and clear the field.
        type(confirm, "0795");
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(sheraz.contains("LockerScreenKey"));
        assertEquals("", ((EditText) confirm.findViewById(R.id.password)).getText().toString());
        type(confirm, "0794");
        assertEquals("0794", sheraz.getString("LockerScreenKey", null));
        // PIN confirmation stores 0 here, while the pattern and photo flows store 3 and 2.
        assertEquals(0, sheraz.getInt("LockerScreenNo", -1));
        Intent toQuestion = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PasswordRecoverSetActivityAppMain.class.getName(), toQuestion.getComponent().getClassName());
        assertEquals("zeroPin", toQuestion.getStringExtra("pin"));

        PasswordRecoverSetActivityAppMain question =
                Robolectric.buildActivity(PasswordRecoverSetActivityAppMain.class, toQuestion).setup().get();
        ((Spinner) question.findViewById(R.id.questionsSpinner)).setSelection(2);
        // The spinner's selection is applied and reported through the main looper, so the looper
        // is idled before the answer is typed and confirmed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) question.findViewById(R.id.answer)).setText("Mr Smith");
        question.findViewById(R.id.confirmButton).performClick();
        assertEquals("Mr Smith", sheraz.getString("answer", null));
        assertEquals(2, sheraz.getInt("Question_no", -1));
        // Saving the answer must leave unchanged the key and the type number that confirm wrote.
        assertEquals(0, sheraz.getInt("LockerScreenNo", -1));
        assertEquals("0794", sheraz.getString("LockerScreenKey", null));
        assertEquals(MainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }
}
