/*
 * Shows a full-screen, two-page swipeable lock screen. A ViewPager fills its pages from a
 * FragmentPagerAdapter that supplies LockerOneFragment and LockertwoFragment. The window flag is
 * added before setContentView so the layout is laid out without the status bar.
 */
package belrinor.piplocker.LockerScreens;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;

import belrinor.piplocker.R;

public class LockerActivity extends FragmentActivity
{
    /**
     * These fields are set only by windowManger and are never read anywhere else in this class.
     */
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private ViewGroup mTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_locker_activity_one);

        ViewPager viewPager= (ViewPager) findViewById(R.id.viewPagerlocker);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // ViewPager clamps the requested index to the last page. With getCount returning 2, index
        // 2 opens on page 1, which is LockertwoFragment.
        viewPager.setCurrentItem(2);
    }

    /**
     * This builds overlay layout params from fixed numbers and a TYPE_SYSTEM_ALERT window type,
     * then adds a second inflated copy of the activity layout directly to the WindowManager.
     */
    private void windowManger() {
        mWindowParams = new WindowManager.LayoutParams(
                32,
                1024,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        mTopView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_locker_activity_one, null);
        mWindowManager.addView(mTopView, mWindowParams);
    }

/**
 * The adapter creates a fresh fragment for each position it is asked for. The "msg" strings only
 * label the instances.
 */
private class MyPagerAdapter extends FragmentPagerAdapter
{

    public MyPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos)
    {
        // Position 0 is LockerOneFragment and position 1 is LockertwoFragment. The default branch
        // also returns LockerOneFragment.
        switch (pos) {

            case 0: return LockerOneFragment.newInstance("FirstFragment, Instance 1");
            case 1: return LockertwoFragment.newInstance("SecondFragment, Instance 1");
            default: return LockerOneFragment.newInstance("ThirdFragment, Default");
        }
    }

    @Override
    public int getCount()
    {
        // The pager shows exactly two pages, positions 0 and 1.
        return 2;
    }
}
}
