/*
 * The start command (README): launches the manifest's launcher activity under Robolectric, the host
 * here, follows what it starts until a screen stays, prints the texts that screen shows and saves
 * a screenshot as target/start.png. Excluded from the plain test run; run it with -Dtest=StartApp.
 */
package belrinor.piplocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launch intent names the launcher activity as its component, which open needs in
        // order to load the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // A started screen is followed only while the current one is finishing, so the loop stops
        // at the first screen that stays open, even if that screen started another.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null && screen.isFinishing();
                next = shadowOf(screen).getNextStartedActivity()) {
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);

        // The decor view is measured and laid out at exactly 1080 by 1920, the bitmap's size,
        // because drawing uses the laid-out size of every view.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist
        // for the file to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs what the screen posted to the main looper during setup, before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
