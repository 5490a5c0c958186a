/*
 * Opened by the PIN gate's "Forgot Password ?": asks the security question stored under
 * "Question_no" in "MyPreferences" and opens MainActivityAppLocker when the trimmed answer matches
 * the stored "answer"; with no answer stored, none matches.
 */
package belrinor.lockerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class PasswordRecoveryActivity extends Activity {

    // The rows of the question spinner in PasswordRecoverSetActivityPin, in its order
    private static final String[] QUESTIONS = {"Select your security question?", "What is your pet name?",
            "Who is your favorite teacher?", "Who is your favorite actor?", "Who is your favorite actress?",
            "Who is your favorite cricketer?", "Who is your favorite footballer?"};

    TextView question;
    EditText etmaster;
    Button submit;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        sharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        question = (TextView) findViewById(R.id.question);
        etmaster = (EditText) findViewById(R.id.etmaster);
        submit = (Button) findViewById(R.id.submit);

        int questionNo = sharedPreferences.getInt("Question_no", 0);
        if (questionNo > 0 && questionNo < QUESTIONS.length) {
            question.setText(QUESTIONS[questionNo]);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String val = etmaster.getText().toString().trim();
                if (!sharedPreferences.getString("answer", "").isEmpty() && val.equals(sharedPreferences.getString("answer", ""))) {
                    startActivity(new Intent(PasswordRecoveryActivity.this, MainActivityAppLocker.class));
                    finish();
                } else {
                    Toast.makeText(PasswordRecoveryActivity.this, "InCorrect", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
