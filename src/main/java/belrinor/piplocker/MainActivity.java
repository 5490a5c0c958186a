/*
 * The hub: FragmentFirst, FragmentSecond and FragmentFourth in a ViewPager, the way LockerActivity
 * hosts its fragments. resume is read and set by the password screens.
 */
package belrinor.piplocker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

import belrinor.lockerlibrary.AccessControlActivity;
import belrinor.piplocker.Password.PasswordActivityMain;
import belrinor.piplocker.ThemesActivity.ThemesActivity;
import belrinor.piplocker.WallpaperActivity.WallpaperActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it lives for the process rather than this activity. PhotoPasswordConfirm and
     * SetImages set it back to 0 when they are destroyed.
     */
    public static int resume = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps the fragments it creates in this fragment manager and asks
        // getItem only for a page it does not hold yet.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.lockSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a lock password stored, lock settings first open that lock kind's check
                // screen. With none stored, they go straight to PasswordActivityMain.
                Class<?> checkScreen = SplashActivity.checkScreen(MainActivity.this);
                startActivity(new Intent(MainActivity.this, checkScreen == null ? PasswordActivityMain.class : checkScreen));
            }
        });

        findViewById(R.id.appLocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AccessControlActivity.class));
            }
        });

        findViewById(R.id.themes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ThemesActivity.class));
            }
        });

        // The wallpaper rows, in WallpaperActivity's "category" order.
        int[] wallpapers = {R.id.featuredWallpapers, R.id.artWallpapers, R.id.cuteWallpapers, R.id.othersWallpapers};
        // The loop index is the category sent to WallpaperActivity. The third row, for example,
        // sends 2.
        for (int i = 0; i < wallpapers.length; i++) {
            // A final copy is needed because the anonymous listener can capture only final locals.
            // Each listener keeps its own row's index rather than the loop's last value.
            final int category = i;
            findViewById(wallpapers[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, WallpaperActivity.class).putExtra("category", category));
                }
            });
        }

        // This runs on every onCreate. If MyService is already running, only its onStartCommand
        // runs again, so its receiver is not registered a second time.
        startService(new Intent(this, MyService.class));
        // Mode 0 is MODE_PRIVATE. "sheraz" is the same file that the password screens read
        // SoundActive and VibrationActive from.
        SharedPreferences prefs = getSharedPreferences("sheraz", 0);
        saveSwitch(prefs, R.id.lockActive, "LockActive");
        saveSwitch(prefs, R.id.soundActive, "SoundActive");
        saveSwitch(prefs, R.id.vibrationActive, "VibrationActive");
    }

    /** Shows the stored setting (on by default) and stores every change in "sheraz". */
    private void saveSwitch(final SharedPreferences prefs, int id, final String key) {
        CompoundButton button = (CompoundButton) findViewById(id);
        // A setting never stored shows as on, the same default PhotoPasswordConfirm uses when it
        // reads it.
        button.setChecked(prefs.getBoolean(key, true));
        // The listener is attached after setChecked, so showing the stored value does not write it
        // back.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() returns at once and writes to disk in the background.
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0: return FragmentFirst.newInstance("FirstFragment, Instance 1");
                case 1: return FragmentSecond.newInstance("SecondFragment, Instance 1");
                // The default branch serves position 2. getCount keeps positions to 0 through 2.
                default: return FragmentFourth.newInstance("FourthFragment, Instance 1");
            }
        }

        @Override
        public int getCount() {
            // This must match the number of cases getItem serves.
            return 3;
        }
    }
}
