/*
 * Picks wallpapers from the hub's category grids and checks each preview screen. Setting a
 * wallpaper on the locker stores its index and shows it behind the lock screens, while setting the
 * system wallpaper hands the shown drawable to the WallpaperManager. pick chains the hub click,
 * the fifteen-item grid and the preview screen through follow. overlay finds the window a lock
 * screen adds over its own, and shown reads that window's background image. JUnit makes a fresh
 * instance per test, so each test builds its own hub.
 */
package belrinor.piplocker.WallpaperActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import belrinor.piplocker.LockScreenHost;
import belrinor.piplocker.LockerFiles.SlideScreen1;
import belrinor.piplocker.MainActivity;
import belrinor.piplocker.Password.PinActivity;
import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("sheraz", 0);
    private final MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Stops the lock screens' clock threads, which would post into the next test. */
    @After
    public void stopClocks() {
        LockScreenHost.stopClocks();
    }

    private <T extends Activity> T follow(Class<T> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens a category's grid from the hub and, from it, the wallpaper at position. */
    private <T extends Activity> T pick(int category, Class<T> screen, int position) {
        // Clearing first means follow takes the start made by this click, not one left by the
        // hub's setup or by an earlier pick in the same test.
        shadowOf(app).clearNextStartedActivities();
        hub.findViewById(category).performClick();
        WallpaperActivity wallpapers = follow(WallpaperActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) wallpapers.findViewById(R.id.gridViewWallpaper);
        assertEquals(15, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(position), position, position);
        return follow(screen);
    }

    private int shown(View window, int id) {
        // Reads the drawable resource id the image was created from, which the tests compare with
        // R.drawable ids.
        return shadowOf(((ImageView) window.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The last window the screen added over its own. */
    private View overlay(Activity screen) {
        View overlay = null;
        // Every window the window manager holds is scanned, and the last one that is not the
        // screen's decor view is kept; null comes back when there is none.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (window != screen.getWindow().getDecorView()) {
                overlay = window;
            }
        }
        return overlay;
    }

    @Test
    public void secondArtWallpaperOnTheLockerShowsWal17OnTheLockScreens() {
        pick(R.id.artWallpapers, ShowWallpaperActivityArt.class, 1).findViewById(R.id.setLockerWallpaper).performClick();
        SlideScreen1 slide = Robolectric.buildActivity(SlideScreen1.class).setup().get();
        // The art grid is the second category, so position 1 maps to wal_17 (15 + 1 + 1).
        assertEquals(R.drawable.wal_17, shown(overlay(slide), R.id.background));
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        assertEquals(R.drawable.wal_17, shown(overlay(pin), R.id.backgroundPinActivity));
    }

    @Test
    public void setWallpaperSetsTheShownOneAsSystemWallpaper() {
        ShowWallpaperActivityCute show = pick(R.id.cuteWallpapers, ShowWallpaperActivityCute.class, 0);
        show.findViewById(R.id.setWallpaper).performClick();
        // Cute position 0 gives wal_31: 2 × 15 + 0 + 1.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.wal_31));
        assertTrue(show.isFinishing());
    }

    @Test
    public void eachCategoryShowsAndStoresItsOwnLastWallpaper() {
        // The two arrays are read by the same index, so their orders must match.
        int[] categories = {R.id.featuredWallpapers, R.id.artWallpapers, R.id.cuteWallpapers, R.id.othersWallpapers};
        Class<?>[] screens = {ShowWallpaperActivityFeatured.class, ShowWallpaperActivityArt.class,
                ShowWallpaperActivityCute.class, ShowWallpaperActivityOthers.class};
        for (int c = 0; c < 4; c++) {
            Activity show = pick(categories[c], screens[c].asSubclass(Activity.class), 14);
            // Position 14 of category c shows wal_(15c + 15), which is looked up by name; for
            // cute, where c = 2, that is wal_45.
            int wal = app.getResources().getIdentifier("wal_" + (c * 15 + 15), "drawable", app.getPackageName());
            assertEquals(wal, shown(show.getWindow().getDecorView(), R.id.SingleView));
            show.findViewById(R.id.setLockerWallpaper).performClick();
            // The stored value is one less than the drawable number, 15c + 14, so cute stores 44.
            assertEquals(c * 15 + 14, prefs.getInt("backGroundWallpaper", -1));
        }
    }
}
