/*
 * Goes from the hub to the themes grid and taps a theme, then checks what a simulated screen-off
 * and screen-on brings up. follow reads the application-wide record of started screens, so it can
 * take and open a start made by any screen. openThemesAndTap and screenOffOn chain the hub, the
 * grid, the preview and the service. The switch on the themes screen decides the outcome: when it
 * is on, a tap leads to the theme preview and its slide screen; when it is off, the tap is refused
 * and the password screen shows instead.
 */
package belrinor.piplocker.ThemesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belrinor.piplocker.LockScreenHost;
import belrinor.piplocker.LockerFiles.SlideScreen3;
import belrinor.piplocker.MainActivity;
import belrinor.piplocker.MyService;
import belrinor.piplocker.Password.PinActivity;
import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("sheraz", 0);

    /** The screen the last click started, checked to be of the given class, then opened. */
    private <T extends Activity> T follow(Class<T> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The intent is passed on so that the opened screen sees the extras it was started with.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private ThemesActivity openThemesAndTap(int position) {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.themes).performClick();
        ThemesActivity themes = follow(ThemesActivity.class);
        // Idling lets the grid finish its pending layout, so that getChildAt finds the child to
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) themes.findViewById(R.id.gridViewThemes);
        assertEquals(6, grid.getAdapter().getCount());
        // The position also serves as the item id; position 2 is the third theme.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return themes;
    }

    /** Screen off then on through the receiver the service registers; the lock screen started, if any. */
    private String screenOffOn() {
        Robolectric.buildService(MyService.class).create();
        // Starts left over from the screens are cleared, so only what screen-on brings up is
        // reported.
        shadowOf(app).clearNextStartedActivities();
        return LockScreenHost.screenOffOn();
    }

    @Test
    public void withTheSwitchOnPickingTheThirdThemeShowsSlideScreen3OnScreenOn() {
        ThemesActivity themes = openThemesAndTap(2);
        // Nothing is stored yet in this test, and the switch is expected to be on.
        assertTrue(((Switch) themes.findViewById(R.id.activeSlideScreen)).isChecked());
        ShowWallpaperThemes show = follow(ShowWallpaperThemes.class);
        ImageView preview = (ImageView) show.findViewById(R.id.SingleView);
        assertEquals(R.drawable.theme_3, shadowOf(preview.getDrawable()).getCreatedFromResId());
        show.findViewById(R.id.setLockerWallpaper).performClick();
        assertEquals("Slide Screen Has Been Set", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
        assertEquals(SlideScreen3.class.getName(), screenOffOn());
    }

    @Test
    public void withTheSwitchOffAGridTapIsRefusedAndScreenOnShowsThePasswordScreen() {
        prefs.edit().putString("LockerScreenKey", "1234").putInt("LockerScreenNo", 0)
                .putBoolean("LockScreenActive", true).apply();
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.themes).performClick();
        // Tapping the switch turns it off, and the second themes screen opened below must still
        // show it off.
        follow(ThemesActivity.class).findViewById(R.id.activeSlideScreen).performClick();

        ThemesActivity themes = openThemesAndTap(2);
        assertFalse(((Switch) themes.findViewById(R.id.activeSlideScreen)).isChecked());
        assertEquals("Please Activate It First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(PinActivity.class.getName(), screenOffOn());
    }
}
