/*
 * Shows the device's installed applications in a vertical scrolling list, and must be hosted by
 * MainActivityAppLocker. newInstance records the wanted kind of apps in the fragment's arguments,
 * which survive its recreation. onCreateView later hands that value, together with the app list
 * fetched from MainActivityAppLocker, to ApplicationListAdapter. A separate dialog method lets the
 * user pick a pattern or PIN locker, saves that choice, opens the matching setup screen and closes
 * the host; onCreateView shows it while no password is stored in "MyPreferences".
 */
package belrinor.lockerlibrary.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belrinor.lockerlibrary.Adapter.ApplicationListAdapter;
import belrinor.lockerlibrary.Data.AppInfo;
import belrinor.lockerlibrary.MainActivityAppLocker;
import belrinor.lockerlibrary.PasswordNewPattren;
import belrinor.lockerlibrary.PasswordNewPin;
import belrinor.lockerlibrary.R;

import java.util.List;

public class AllAppFragment extends Fragment {


    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String universalKey;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * This fragment's own kind of apps, read from its arguments in onCreate.
     */
    String requiredAppsType;
    String answer;

    public static AllAppFragment newInstance(String requiredApps) {
        AllAppFragment f = new AllAppFragment();
        Bundle args = new Bundle();
        args.putString("requiredApps", requiredApps);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requiredAppsType = getArguments().getString("requiredApps");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_apps, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);
        // Tells the list that its own size does not change with the adapter contents, so item
        // updates can skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This cast throws ClassCastException when the host is any other activity, so the fragment
        // can only be placed in MainActivityAppLocker.
        MainActivityAppLocker activity = ((MainActivityAppLocker) getActivity());
        List<AppInfo> listOfInstalledApp = MainActivityAppLocker.getListOfInstalledApp(getActivity());
        mAdapter = new ApplicationListAdapter(listOfInstalledApp, getActivity(), requiredAppsType);
        mRecyclerView.setAdapter(mAdapter);
        sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        universalKey = sharedPreferences.getString("password", "");
        if (universalKey.equals("")) {
            ShowDialouge();
        }
        return v;
    }

    private void ShowDialouge() {
        final CharSequence[] lockerTypes = {"Pattren Lock", "PinLock"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Pick a Locker");
        builder.setCancelable(false);
        // Index 0 is the pattern entry and any other index is the PIN entry, matching the order of
        // lockerTypes.
        builder.setItems(lockerTypes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferences = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                if (which == 0) {
                    Intent i = new Intent(getActivity(), PasswordNewPattren.class);
                    startActivity(i);
                    dialog.dismiss();
                    editor.putInt("pattern", 0);
                    // commit writes synchronously, so the flag is stored before the host activity
                    // is finished.
                    editor.commit();
                    getActivity().finish();
                } else {
                    editor.putInt("pin", 1);
                    editor.commit();
                    Intent i = new Intent(getActivity(), PasswordNewPin.class);
                    startActivity(i);
                    dialog.dismiss();
                    getActivity().finish();
                }


            }
        });


        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
