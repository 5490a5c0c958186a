/*
 * The wallpaper grid of one category, the "category" extra from the hub: 0 Featured, 1 Art,
 * 2 Cute, 3 Others. A tap opens the category's ShowWallpaperActivity with the position as "id",
 * the way ThemesActivity opens ShowWallpaperThemes.
 */
package belrinor.piplocker.WallpaperActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import belrinor.piplocker.R;

public class WallpaperActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Chosen together with the adapter below and read by the click listener, so a tap opens the
     * viewer of the category whose grid is shown.
     */
    private Class<?> showWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called during onCreate, this replaces the opening animation with a fade.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

        gridView = (GridView) findViewById(R.id.gridViewWallpaper);

        // A missing extra reads as 0, and any value other than 1 to 3, such as 7, also falls to
        // the default, so both give Featured.
        switch (getIntent().getIntExtra("category", 0)) {
            case 1:
                gridView.setAdapter(new ImageAdapterArtwallpaper(this));
                showWallpaper = ShowWallpaperActivityArt.class;
                break;
            case 2:
                gridView.setAdapter(new ImageAdapterCutewallpaper(this));
                showWallpaper = ShowWallpaperActivityCute.class;
                break;
            case 3:
                gridView.setAdapter(new ImageAdapterOtherswallpaper(this));
                showWallpaper = ShowWallpaperActivityOthers.class;
                break;
            default:
                gridView.setAdapter(new ImageAdapterFeaturedwallpaper(this));
                showWallpaper = ShowWallpaperActivityFeatured.class;
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the position travels, as "id", so the viewer class must belong to the same
                // category as the adapter for an index such as 4 to name the same wallpaper.
                Intent i = new Intent(getApplicationContext(), showWallpaper);
                i.putExtra("id", position);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow, enabled above, just finishes this screen and returns to whatever started
        // it. Returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
