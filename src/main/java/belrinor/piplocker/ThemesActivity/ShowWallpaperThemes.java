/*
 * Shows one slide-screen theme full screen and, when its button is pressed, saves that theme's
 * grid index under "SlideScreenNo" in the shared preferences file, starts MyService and closes.
 * The index arrives as the "id" extra, which ThemesActivity sets to the tapped grid cell. The same
 * index picks the drawable from the adapter's wallpaperThumbIntegers array.
 */
package belrinor.piplocker.ThemesActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import belrinor.piplocker.MyService;
import belrinor.piplocker.R;

public class ShowWallpaperThemes extends Activity {

    SharedPreferences prefs;
    ImageView imageView;
    int position;
    ImageAdapterThemesActivity imageAdapter;
    SharedPreferences.Editor editor;
    private Button setLockerWallpaper;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_show_wallpaper_themes);

        prefs= getApplicationContext().getSharedPreferences("sheraz",0);
        editor=prefs.edit();

        Intent i=getIntent();
        // The launching intent must carry extras, or this line throws. A missing "id" key reads as
        // 0. The value must be a valid index into wallpaperThumbIntegers.
        position = i.getExtras().getInt("id");
        imageAdapter = new ImageAdapterThemesActivity(this);

        // SHOWING A SINGLE IMAGE
        imageView = (ImageView) findViewById(R.id.SingleView);
        imageView.setImageResource(imageAdapter.wallpaperThumbIntegers[position]);

        setLockerWallpaper=(Button)findViewById(R.id.setLockerWallpaper);


        setLockerWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ShowWallpaperThemes.this,"Slide Screen Has Been Set",Toast.LENGTH_SHORT).show();

                // The index is stored as-is, with no offset, because slide-screen themes use their
                // own key rather than the shared backGroundWallpaper range.
                editor.putInt("SlideScreenNo",position);
                editor.commit();

                startService(new Intent(getApplicationContext(),MyService.class));
                finish();
            }
        });

    }


}
