/*
 * Provides the first lock-screen page: it inflates locker_one_frag and wires its exit button to
 * close the hosting activity. newInstance attaches a "msg" string as fragment arguments, though
 * nothing here reads it back.
 */
package belrinor.piplocker.LockerScreens;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import belrinor.piplocker.R;

public class LockerOneFragment extends Fragment{
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private ViewGroup mTopView;
    Button exit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.locker_one_frag,container,false);
        exit=(Button)view.findViewById(R.id.exit);
        // Finishing the activity dismisses the entire lock screen, including both pager pages, not
        // just this fragment.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return view ;
    }

    /**
     * Arguments are set through setArguments so they survive the fragment being recreated by the
     * framework.
     */
    public static LockerOneFragment newInstance(String text) {

        LockerOneFragment f = new LockerOneFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    /**
     * This uses the three-argument LayoutParams constructor, so the window size is left to the
     * constructor's defaults. It adds a separate copy of locker_one_frag as a system-alert window.
     */
    private void windowManger() {
        mWindowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,

                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                8);
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        mTopView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.locker_one_frag, null);
        mWindowManager.addView(mTopView, mWindowParams);
    }


}
