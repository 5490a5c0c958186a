/*
 * Provides the second lock-screen page. It only inflates locker_two_frag, and newInstance stores a
 * "msg" argument that nothing here reads.
 */
package belrinor.piplocker.LockerScreens;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import belrinor.piplocker.R;

public class LockertwoFragment extends Fragment{

    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private ViewGroup mTopView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.locker_two_frag,container,false);
        return view;
    }
    /**
     * This is the same factory pattern as LockerOneFragment. The text is kept in the arguments
     * bundle under "msg".
     */
    public static LockertwoFragment newInstance(String text) {

        LockertwoFragment f = new LockertwoFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * This adds a translucent system-alert overlay through the activity's WindowManager. The view
     * it inflates is locker_one_frag, the same layout LockerOneFragment shows.
     */
    private void windowManger() {
        mWindowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        mTopView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.locker_one_frag, null);
        mWindowManager.addView(mTopView, mWindowParams);
    }
}
