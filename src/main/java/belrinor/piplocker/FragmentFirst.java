/*
 * Displays the first_frag layout with a large banner ad in its admob container, and keeps an
 * interstitial ad loading in the background. onCreateView calls ads before it builds the banner,
 * so the interstitial exists from then on. After that point displayInterstitial can show the
 * interstitial once it has finished loading.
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

public class FragmentFirst extends Fragment {

    InterstitialAd interstitial;
    private AdView adView;
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.first_frag, container, false);
        // Runs while the fragment is attached, which ads needs because it builds the interstitial
        // from getActivity().
        ads();
        // Create the adView
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.admob);
        layout.addView(adView);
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

    public static FragmentFirst newInstance(String text) {

        FragmentFirst f = new FragmentFirst();
        Bundle b = new Bundle();
        // The text is kept under "msg" in the arguments, which the framework restores when it
        // recreates the fragment.
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    public void displayInterstitial() {
        // Does nothing while the ad is still loading or after it failed, so callers need no check
        // of their own.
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
