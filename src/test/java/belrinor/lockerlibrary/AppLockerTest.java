/*
 * Robolectric tests drive the app-locker screens through real clicks, touches and shadowed system
 * services. setUp installs two launchable fake apps, Mail and Chat, and grants usage access, and
 * storePin writes a finished PIN setup into "MyPreferences", so each test starts either from first
 * run or from a set lock. The helpers start activities, follow each started intent to the expected
 * class, type digits on the keypad, draw patterns across a 3x3 grid, and feed foreground usage
 * events before advancing the main looper so AppCheckServices runs a check. The tests cover
 * routing from the hub, first-run PIN setup, listing and locking apps, the service's gating,
 * recovery by security answer and switching to a pattern.
 */
package belrinor.lockerlibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import belrinor.lockerlibrary.services.AppCheckServices;
import belrinor.piplocker.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockerTest {

    /**
     * Indexed by digit, so KEYS[7] is the seven key. type relies on this order running from 0 to
     * 9.
     */
    private static final int[] KEYS = {R.id.btn_zero_password, R.id.btn_one_password, R.id.btn_two_password,
            R.id.btn_three_password, R.id.btn_four_password, R.id.btn_five_password, R.id.btn_six_password,
            R.id.btn_seven_password, R.id.btn_eight_password, R.id.btn_nine_password};

    private Application app;
    private ShadowApplication shadowApp;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        install("com.example.mail", "Mail");
        install("com.example.chat", "Chat");
        // Usage access is granted for every test. withoutUsageAccessTheLockerStaysClosed switches
        // it to MODE_IGNORED before starting anything.
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    private void usageAccess(int mode) {
        // The mode is set for this app's own uid and package, the pair an AppOpsManager check by
        // the app itself would use.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // installPackage makes the package known, and the launcher ResolveInfo makes it appear
        // among launchable apps under nonLocalizedLabel, the name the list test looks for. pkg +
        // ".Main" is also the class that event uses by default.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = label;
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private void storePin() {
        // Writes a finished PIN setup: code 1234 of type "pin", answer "tommy" for question 1, and
        // Mail already locked through the boolean keyed by its package name. commit writes
        // synchronously, so the screens started next read it.
        prefs.edit().putString("password", "1234").putString("LOCK_TYOE", "pin").putString("answer", "tommy")
                .putInt("Question_no", 1).putBoolean("com.example.mail", true).commit();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views are laid out
        // and can be clicked or touched. A null intent is allowed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        // Reusing that intent keeps its extras for the screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns the character into its digit, so only strings of 0 to 9 work.
            a.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static void draw(Activity a, int id, String cells) {
        View v = a.findViewById(id);
        // A cell is one third of the view's width and height. Cell k (1 to 9) has column (k-1)%3
        // and row (k-1)/3, and its centre is half a cell further in, so cell 6 lands at 2.5w,
        // 1.5h.
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs once more than there are cells: "123" sends DOWN on 1, MOVE on 2 and 3,
        // then UP with the index clamped back to 3.
        for (int i = 0; i <= cells.length(); i++) {
            int c = cells.charAt(Math.min(i, cells.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (c % 3 + .5f) * w, (c / 3 + .5f) * h, 0));
        }
    }

    // Usage events carry wall-clock times, which the service takes up to the time of its check
    private void event(String pkg, Class<?> screen) {
        // With no screen, the class is the fake launcher activity registered by install. A screen
        // class marks which of this app's own activities is in front.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder
                .buildEvent().setPackage(pkg).setClass(screen == null ? pkg + ".Main" : screen.getName())
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    // The app comes to the front, and the service's next check runs
    private void front(String pkg) throws InterruptedException {
        event(pkg, null);
        // The 2 ms sleep puts the check's wall-clock time past the event's timestamp. Idling one
        // second of looper time lets the service's pending work run.
        Thread.sleep(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Spinner position 1 is what the first-run test later finds stored as Question_no 1. Idling
     * lets the spinner's selection callback run before the answer is typed and confirmed.
     */
    private void setQuestionAndConfirm(Activity a, String answer) {
        ((Spinner) a.findViewById(R.id.questionsSpinner)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.answer)).setText(answer);
        a.findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void hubOpensAccessControlWhichRoutesToTheLockerAndKeepsTheServiceAlive() {
        MainActivity hub = start(MainActivity.class, null);
        // The hub may have started services itself, so the list is cleared and the next assertion
        // sees only what the click path started.
        shadowApp.clearStartedServices();
        hub.findViewById(belrinor.piplocker.R.id.appLocker).performClick();
        AccessControlActivity access = next(hub, AccessControlActivity.class);
        // Access control finishes at once, after starting the locker list and the service.
        assertTrue(access.isFinishing());
        assertEquals(MainActivityAppLocker.class.getName(),
                shadowOf(access).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppCheckServices.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The repeating alarm keeps the service alive: 6 hours is 21,600,000 ms.
        assertEquals(6 * 60 * 60 * 1000L, alarms.peekNextScheduledAlarm().interval);
        // Firing the alarm and idling delivers its pending intent, which the next assertion shows
        // starts AppCheckServices again.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();
        assertEquals(AppCheckServices.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutUsageAccessTheLockerStaysClosed() {
        // With usage access ignored, the screen stays open and starts nothing.
        usageAccess(AppOpsManager.MODE_IGNORED);
        AccessControlActivity access = start(AccessControlActivity.class, null);
        assertFalse(access.isFinishing());
        assertNull(shadowOf(access).getNextStartedActivity());
    }

    @Test
    public void firstRunSetsAPinWithItsSecurityQuestion() {
        MainActivityAppLocker locker = start(MainActivityAppLocker.class, null);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pick a Locker", shadowOf(pick).getTitle());
        // With no password stored, the locker opens with this chooser. Item 1 leads to the PIN
        // screens, and in the change test item 0 leads to the pattern screens.
        shadowOf(pick).clickOnItem(1);
        assertTrue(locker.isFinishing());
        PasswordNewPin newPin = next(locker, PasswordNewPin.class);
        type(newPin, "1234");
        assertTrue(newPin.isFinishing());
        Intent toConfirm = shadowOf(newPin).getNextStartedActivity();
        // The new PIN travels only as the "key" extra, and the store stays empty until the
        // question step, as checked below.
        assertEquals("1234", toConfirm.getStringExtra("key"));

        // A confirm that differs closes the screen without starting anything, so the same intent
        // is used again for a second try.
        PasswordConfirmPin differing = start(PasswordConfirmPin.class, toConfirm);
        type(differing, "1243");
        assertTrue(differing.isFinishing());
        assertNull(shadowOf(differing).getNextStartedActivity());

        PasswordConfirmPin confirm = start(PasswordConfirmPin.class, toConfirm);
        type(confirm, "1234");
        PasswordRecoverSetActivityPin recover = next(confirm, PasswordRecoverSetActivityPin.class);
        assertEquals("", prefs.getString("password", ""));
        // Confirming before a question is picked leaves the screen open and saves nothing.
        recover.findViewById(R.id.confirmButton).performClick();
        assertFalse(recover.isFinishing());
        setQuestionAndConfirm(recover, "tommy");
        assertEquals("1234", prefs.getString("password", ""));
        assertEquals("pin", prefs.getString("LOCK_TYOE", ""));
        assertEquals("tommy", prefs.getString("answer", ""));
        assertEquals(1, prefs.getInt("Question_no", 0));
        assertEquals(MainActivityAppLocker.class.getName(),
                shadowOf(recover).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsTheLaunchableAppsAndLocksOne() {
        // A stored password alone is enough for the list to skip the chooser, which is checked
        // just below.
        prefs.edit().putString("password", "1234").commit();
        MainActivityAppLocker locker = start(MainActivityAppLocker.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        RecyclerView list = (RecyclerView) locker.findViewById(R.id.my_recycler_view);
        View mail = null;
        StringBuilder names = new StringBuilder();
        // Only the children the RecyclerView has laid out are visited. The two fake apps fit, and
        // the names are gathered into one string so their order does not matter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.applicationName);
            names.append(name.getText()).append(' ');
            if (name.getText().toString().equals("Mail")) {
                mail = list.getChildAt(i).findViewById(R.id.switchView);
            }
        }
        assertTrue(names.toString(), names.toString().contains("Mail ") && names.toString().contains("Chat "));
        // The switch toggles the boolean stored under the package name. Chat's value stays false,
        // and a second click clears Mail's.
        mail.performClick();
        assertTrue(prefs.getBoolean("com.example.mail", false));
        assertFalse(prefs.getBoolean("com.example.chat", false));
        mail.performClick();
        assertFalse(prefs.getBoolean("com.example.mail", false));
    }

    @Test
    public void lockedAppComingToTheFrontFromAnotherAppShowsThePinGate() throws InterruptedException {
        storePin();
        // startCommand with flags 0 and start id 1 runs onStartCommand as a plain start would.
        Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 1);
        front("com.example.chat");
        // Chat is not locked, so nothing is started.
        assertNull(shadowApp.getNextStartedActivity());
        front("com.example.mail");
        Intent gate = shadowApp.getNextStartedActivity();
        assertEquals(PasswordActivityPin.class.getName(), gate.getComponent().getClassName());
        // Mail staying in front after its gate was shown brings no second gate.
        front("com.example.mail");
        assertNull(shadowApp.getNextStartedActivity());
        // Back on the gate (here within one check) brings the gate back
        event(app.getPackageName(), PasswordActivityPin.class);
        front("com.example.mail");
        // Once the gate itself was in front, Mail returning counts as a fresh arrival and is gated
        // again.
        assertEquals(PasswordActivityPin.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        // The gate passed opens the locker list, from which the app is let through
        event(app.getPackageName(), PasswordActivityPin.class);
        front(app.getPackageName());
        event(app.getPackageName(), MainActivityAppLocker.class);
        front("com.example.mail");
        assertNull(shadowApp.getNextStartedActivity());
        // Chat coming between ends the pass, so Mail asks for the PIN once more.
        front("com.example.chat");
        front("com.example.mail");
        assertEquals(PasswordActivityPin.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinGatePassesTheRightPinAndRefusesAWrongOne() {
        storePin();
        PasswordActivityPin gate = start(PasswordActivityPin.class, null);
        // Four wrong digits are refused: the gate stays, nothing starts, and the field is emptied
        // for the next try, as checked below.
        type(gate, "4321");
        assertFalse(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertEquals("", ((EditText) gate.findViewById(R.id.password)).getText().toString());
        type(gate, "1234");
        assertTrue(gate.isFinishing());
        assertEquals(MainActivityAppLocker.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reopeningTheLockerAsksThePin() {
        storePin();
        // With a PIN stored, the locker's entry screen routes to the PIN gate instead of the list.
        AccessControlActivity access = start(AccessControlActivity.class, null);
        assertEquals(PasswordActivityPin.class.getName(),
                shadowOf(access).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordWithTheRightAnswerOpensTheList() {
        storePin();
        PasswordActivityPin gate = start(PasswordActivityPin.class, null);
        TextView forgot = (TextView) gate.findViewById(R.id.clear);
        assertEquals("Forgot Password ?", forgot.getText().toString());
        forgot.performClick();
        PasswordRecoveryActivity recovery = next(gate, PasswordRecoveryActivity.class);
        assertEquals("What is your pet name?", ((TextView) recovery.findViewById(R.id.question)).getText().toString());
        EditText answer = (EditText) recovery.findViewById(R.id.etmaster);
        // "Tommy" is refused and " tommy " is accepted, so the answer is compared case-sensitively
        // with surrounding spaces ignored.
        answer.setText("Tommy");
        recovery.findViewById(R.id.submit).performClick();
        assertFalse(recovery.isFinishing());
        answer.setText(" tommy ");
        recovery.findViewById(R.id.submit).performClick();
        assertTrue(recovery.isFinishing());
        assertEquals(MainActivityAppLocker.class.getName(),
                shadowOf(recovery).getNextStartedActivity().getComponent().getClassName());

        // The gate has its own forgot panel: froget reveals the answer field with the hint "Pet
        // Name?", and the right answer there also opens the list.
        gate.findViewById(R.id.froget).performClick();
        EditText onGate = (EditText) gate.findViewById(R.id.etmaster);
        assertEquals("Pet Name?", onGate.getHint().toString());
        onGate.setText("tommy");
        gate.findViewById(R.id.submit).performClick();
        assertTrue(gate.isFinishing());
        assertEquals(MainActivityAppLocker.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAnswerStoredAnEmptyAnswerOpensNothing() {
        // No answer is stored here. On the PIN gate, the pattern gate and the recovery screen,
        // submitting with nothing typed keeps each screen open and starts nothing.
        prefs.edit().putString("password", "1234").putString("LOCK_TYOE", "pin").commit();
        Activity[] gates = {start(PasswordActivityPin.class, null), start(PasswordActivityPattren.class, null),
                start(PasswordRecoveryActivity.class, null)};
        for (Activity gate : gates) {
            gate.findViewById(R.id.submit).performClick();
            assertFalse(gate.getClass().getName(), gate.isFinishing());
            assertNull(shadowOf(gate).getNextStartedActivity());
        }
    }

    @Test
    public void changePasswordSetsAPatternAndTheNextGateIsThePattern() throws InterruptedException {
        storePin();
        MainActivityAppLocker locker = start(MainActivityAppLocker.class, null);
        locker.findViewById(R.id.changePassword).performClick();
        ChangePassword change = next(locker, ChangePassword.class);
        // Item 0 of the change chooser leads to the pattern screens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PasswordNewPattren newPattern = next(change, PasswordNewPattren.class);
        // A three-cell pattern is refused and the screen stays, while the four-cell "1236" moves
        // on to the confirm screen.
        draw(newPattern, R.id.patternNewPass, "123");
        assertFalse(newPattern.isFinishing());
        draw(newPattern, R.id.patternNewPass, "1236");
        PasswordConfirmPattern confirm = next(newPattern, PasswordConfirmPattern.class);
        // A differing confirm saves nothing, so the type is still "pin".
        draw(confirm, R.id.patternCinfirmPass, "1256");
        assertFalse(confirm.isFinishing());
        assertEquals("pin", prefs.getString("LOCK_TYOE", ""));
        // The matching pattern is saved at once, as its cell digits "1236" with type "pattren",
        // before the question step.
        draw(confirm, R.id.patternCinfirmPass, "1236");
        assertEquals("pattren", prefs.getString("LOCK_TYOE", ""));
        assertEquals("1236", prefs.getString("password", ""));
        setQuestionAndConfirm(next(confirm, PasswordRecoverSetActivityPattren.class), "rex");
        assertEquals("rex", prefs.getString("answer", ""));

        Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 1);
        // Activities started earlier in the test are cleared, so the next one read is the gate.
        shadowApp.clearNextStartedActivities();
        front("com.example.mail");
        Intent gateIntent = shadowApp.getNextStartedActivity();
        assertEquals(PasswordActivityPattren.class.getName(), gateIntent.getComponent().getClassName());
        PasswordActivityPattren gate = start(PasswordActivityPattren.class, gateIntent);
        // A wrong pattern keeps the gate open. Opening its forgot panel below does not stop the
        // right pattern from passing.
        draw(gate, R.id.patternActivty, "1234");
        assertFalse(gate.isFinishing());
        gate.findViewById(R.id.froget).performClick();
        assertEquals("Pet Name?", ((EditText) gate.findViewById(R.id.etmaster)).getHint().toString());
        draw(gate, R.id.patternActivty, "1236");
        assertTrue(gate.isFinishing());
    }
}
