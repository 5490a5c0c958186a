/*
 * Settings screen for the lock. A four-item grid opens the PIN, door, image and pattern setup
 * screens by position, and a switch mirrors and saves the "LockScreenActive" preference. An
 * interstitial ad starts loading on creation, is shown after two seconds if it is ready and the
 * screen is still open, and another one is then loaded. The static MainActivity.resume flag ties
 * the screens together: onStop sets it to 1, onResume with 1 sends the user to MainActivity and
 * closes this screen, and onDestroy resets it to 0.
 */
package belrinor.piplocker.Password;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;

public class PasswordActivityMain extends AppCompatActivity {
    private GridView gridView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private Switch activeLockscreen;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    InterstitialAd interstitial;
   private AdView adView;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activeLockscreen = (Switch) findViewById(R.id.nonepassword);
        sharedPreferences = getApplicationContext().getSharedPreferences("sheraz", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ads();
        // The two-second delay gives the first load time to finish. If the ad is still not loaded
        // nothing is shown, and ads() then replaces the interstitial with a fresh one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayInterstitial();
                ads();
            }
        }, 2000);
        gridView = (GridView) findViewById(R.id.gridViewPassword);
        gridView.setAdapter(new ImageAdapterPasswordActivity(this));
        gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions must match the item order of ImageAdapterPasswordActivity, and any
                // position above 3 does nothing.
                if (position==0) {
                    Intent i = new Intent(getApplicationContext(), PinPasswordNew.class);
                    startActivity(i);

                } else if (position==1) {
                    Intent i = new Intent(getApplicationContext(), DoorPasswordNew.class);
                    startActivity(i);
                } else if (position==2) {
                    Intent i = new Intent(getApplicationContext(), SetImages.class);
                    startActivity(i);

                } else if (position==3) {
                    Intent i = new Intent(getApplicationContext(), PattrenNew.class);
                    startActivity(i);
                }
            }
        });
        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not trigger a write.
        boolean lockerScreen = sharedPreferences.getBoolean("LockScreenActive", false);
        activeLockscreen.setChecked(lockerScreen);

        activeLockscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked with the state the switch already has does not fire this
                // listener again. commit writes synchronously before the callback returns.
                if (!b) {
                    activeLockscreen.setChecked(false);
                    editor.putBoolean("LockScreenActive", false);
                    editor.commit();
                } else {
                    activeLockscreen.setChecked(true);
                    editor.putBoolean("LockScreenActive", true);
                    editor.commit();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when a setup screen is launched from the grid, so
        // returning leads to the redirect in onResume unless something has reset the flag
        // meanwhile.
        MainActivity.resume=1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A value of 1 means this screen was stopped and not reset, so the user is sent to
        // MainActivity instead of seeing this screen again.
        if (MainActivity.resume==1){
            Intent i=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(i);
            finish();
        }
    }
    public void displayInterstitial() {
        // Showing is skipped silently when the ad has not finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public void ads()
    {
        // Each call creates a new ad object and drops the reference to the previous one, so only
        // the latest request can be shown.
        interstitial=new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdRequest interstitialRequest=new AdRequest.Builder()
                .build();
        interstitial.loadAd(interstitialRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed within the two seconds shows no ad.
        handler.removeCallbacksAndMessages(null);
        MainActivity.resume=0;
    }
}
