/*
 * Inflates second_frag, starts loading an interstitial ad, and places a large banner ad into the
 * layout's admob LinearLayout before returning the view. The interstitial appears only through
 * displayInterstitial, which skips it until loading completes. newInstance keeps its text argument
 * in the fragment's arguments bundle.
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

public class FragmentSecond extends Fragment {

    InterstitialAd interstitial;
    private com.google.android.gms.ads.AdView adView;
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.second_frag, container, false);
        // Called first so the interstitial is requested while getActivity() is set;
        // displayInterstitial relies on this field being assigned.
        ads();
        // Create the adView
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.admob);
        layout.addView(adView);
        // A new request with default settings; the banner fills the container once an ad arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The banner belongs to this view; a new one is made with the next view.
        adView.destroy();
        super.onDestroyView();
    }

    public static FragmentSecond newInstance(String text) {

        FragmentSecond f = new FragmentSecond();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Each call replaces the previous interstitial with a newly loading one.
     */
    public void ads() {
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
    }
}
