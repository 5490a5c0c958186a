/*
 * Shows the fourth_frag layout with a large banner ad, an interstitial loading in the background,
 * and three tappable rows. The fragment itself is the click listener for all three rows. onClick
 * routes each tap by view id to a Utils call that receives the host activity. ads runs first in
 * onCreateView, so the interstitial is created before displayInterstitial can be used.
 */
package belrinor.piplocker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FragmentFourth extends Fragment implements View.OnClickListener {

    InterstitialAd interstitial;
    private LinearLayout rateRow, moreAppsRow, shareRow;
    private AdView adView;
    private static final String AD_UNIT_ID = "YOUR_SECOND_BANNER_AD_UNIT_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fourth_frag, container, false);
        ads();
        // Create the adView
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // The admob view in this layout must be a LinearLayout, otherwise this cast throws.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.admob);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        rateRow = (LinearLayout) v.findViewById(R.id.rate);
        shareRow = (LinearLayout) v.findViewById(R.id.share);
        moreAppsRow = (LinearLayout) v.findViewById(R.id.moreApps);
        rateRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        moreAppsRow.setOnClickListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The banner belongs to this view; a new one is made with the next view.
        adView.destroy();
        super.onDestroyView();
    }

    public static FragmentFourth newInstance(String text) {

        FragmentFourth f = new FragmentFourth();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, not by field. A new row needs both a listener in onCreateView
        // and a case here; a tap with any other id does nothing.
        switch (view.getId()) {
            case R.id.rate:
                Utils.rateApp(getActivity());
                break;
            case R.id.share:
                Utils.shareApp(getActivity(), "Share With Your Friends");
                break;
            case R.id.moreApps:
                Utils.moreApps(getActivity());
                break;
        }
    }


    public void displayInterstitial() {
        // Shows nothing until loading has finished, so an early call is silently ignored.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void ads() {
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
    }
}
