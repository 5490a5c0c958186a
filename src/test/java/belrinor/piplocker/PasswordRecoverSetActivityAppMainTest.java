/*
 * Opens the security-question screen directly, with a key and a type in its intent, and checks
 * that it refuses to save unless a question is chosen and an answer is written. First an answer is
 * typed with the spinner left as set up; then a question is selected and the answer emptied. Each
 * attempt must show a toast, and neither may store the answer or key or close the screen.
 */
package belrinor.piplocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoverSetActivityAppMainTest {

    @Test
    public void noQuestionOrNoAnswerIsRefused() {
        Intent intent = new Intent().putExtra("PinKey", "2222").putExtra("pin", "oneDoor");
        PasswordRecoverSetActivityAppMain question =
                Robolectric.buildActivity(PasswordRecoverSetActivityAppMain.class, intent).setup().get();
        ((EditText) question.findViewById(R.id.answer)).setText("Rex");
        question.findViewById(R.id.confirmButton).performClick();
        assertEquals("Please select a question and write an answer", ShadowToast.getTextOfLatestToast());

        ((Spinner) question.findViewById(R.id.questionsSpinner)).setSelection(1);
        // Idling lets the selection reach the screen before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) question.findViewById(R.id.answer)).setText("");
        question.findViewById(R.id.confirmButton).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        assertFalse(sheraz.contains("answer"));
        assertFalse(sheraz.contains("LockerScreenKey"));
        assertFalse(question.isFinishing());
    }
}
