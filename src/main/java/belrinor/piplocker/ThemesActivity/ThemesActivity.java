/*
 * Lists slide-screen themes in a grid and has a switch that turns the slide screen on or off,
 * stored as "LockSlideScreen" in the same shared preferences file the detail screens write to.
 * Tapping a cell opens ShowWallpaperThemes with the cell index as the "id" extra, but only while
 * the switch is on; otherwise a toast asks the user to activate it first. An interstitial ad
 * request starts in onCreate. Two seconds later it is shown if it has loaded, and a new request is
 * then started.
 */
package belrinor.piplocker.ThemesActivity;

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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import belrinor.piplocker.R;

public class ThemesActivity extends AppCompatActivity {

    private AdView adView;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private Switch activeSlideScreen;
    private GridView gridView;





    /**
     * Each ads() call replaces this field. displayInterstitial reads whichever instance is
     * current, so ads() must have run before it is called.
     */
    InterstitialAd interstitial;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

        ///////////////IMP/////////////////////////////////////////////
        sharedPreferences=getApplicationContext().getSharedPreferences("sheraz",0);
        editor=sharedPreferences.edit();
        ///////////////////////////////////////////////////////////////

        ///////////////////////SHOW ADDS//////////////////////////////////////////////////////////////////////////////

        ads();

        // ads() already ran above, so the first request has 2000 ms to load. If it hasn't loaded
        // by then, nothing is shown. ads() then replaces the field with a new request.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayInterstitial();
                ads();
            }
        },2000);


        //////////////////FIND VIEWS/////////////////////////////////////////////////////////////////////////////////////

        activeSlideScreen = (Switch) findViewById(R.id.activeSlideScreen);

        gridView = (GridView) findViewById(R.id.gridViewThemes);

        /////////////////////GRID VIEW IMPLEMANTAION//////////////////////////////////////////////////////////////////

        gridView.setAdapter(new ImageAdapterThemesActivity(this));
        gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The switch state at the moment of the tap decides whether to navigate. The
                // adapter position also serves as the theme index that ShowWallpaperThemes reads.
                if (activeSlideScreen.isChecked()) {
                    Intent i = new Intent(getApplicationContext(), ShowWallpaperThemes.class);
                    i.putExtra("id", position);
                    startActivity(i);
                } else {
                    Toast.makeText(ThemesActivity.this, "Please Activate It First", Toast.LENGTH_SHORT).show();
                }

            }
        });


        //////////////SHARED PREFS FOR LOCKER STATUS SWITCH TO ON OR OFF /////////////////////////////////////////////////////////////////////

        boolean slideScreen = sharedPreferences.getBoolean("LockSlideScreen", true);

        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a write.
        activeSlideScreen.setChecked(slideScreen);
        activeSlideScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each toggle is written immediately with commit, so the choice persists after
                // this screen closes and is read again on the next onCreate.
                if (isChecked == false) {

                    activeSlideScreen.setChecked(false);

                    editor.putBoolean("LockSlideScreen", false);
                    editor.commit();


                } else if (isChecked == true) {

                    activeSlideScreen.setChecked(true);

                    editor.putBoolean("LockSlideScreen", true);
                    editor.commit();

                }
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow, enabled in onCreate, simply closes this screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void displayInterstitial() {
        // The ad is shown only if the current request has finished loading; otherwise the call
        // does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Builds a new interstitial each time and starts loading it. Loading is asynchronous, so the
     * ad is not ready when this method returns.
     */
    public void ads(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
}
