/*
 * Shows one wallpaper from the "others" set full screen, indexed by the "id" extra into
 * ImageAdapterOtherswallpaper's wallpaperThumbIntegers. Choosing the locker action saves the pick
 * under "backGroundWallpaper" and starts MyService. Choosing the wallpaper action sets the same
 * drawable as the device wallpaper through WallpaperManager. Both paths end with finish.
 */
package belrinor.piplocker.WallpaperActivity;

import android.app.Activity;
import android.app.WallpaperManager;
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

import java.io.IOException;

public class ShowWallpaperActivityOthers extends Activity {

    SharedPreferences prefs;
    ImageView imageView;
    int position;
    ImageAdapterOtherswallpaper imageAdapter;
    SharedPreferences.Editor editor;
    private Button setLockerWallpaper,setWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_show_wallpaper);

        prefs= getApplicationContext().getSharedPreferences("sheraz",0);
        editor=prefs.edit();

        Intent i=getIntent();
        // Extras are required on the intent, or this line throws. An absent "id" defaults to 0.
        position = i.getExtras().getInt("id");
        imageAdapter = new ImageAdapterOtherswallpaper(this);

        // SHOWING A SINGLE IMAGE
        imageView = (ImageView) findViewById(R.id.SingleView);
        imageView.setImageResource(imageAdapter.wallpaperThumbIntegers[position]);

        setLockerWallpaper=(Button)findViewById(R.id.setLockerWallpaper);
        setWallpaper=(Button)findViewById(R.id.setWallpaper);


        setLockerWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ShowWallpaperActivityOthers.this,"Locker Wallaper Has Been Set",Toast.LENGTH_SHORT).show();

                // Adding 45 places these picks last in the shared backGroundWallpaper range, after
                // featured (raw), art (plus 15) and cute (plus 30). For example, index 1 is saved
                // as 46.
                editor.putInt("backGroundWallpaper",position+45);
                editor.commit();

                startService(new Intent(getApplicationContext(),MyService.class));
                finish();
            }
        });


        setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());

                try {
                    // An IOException from setResource is caught and its trace printed. No toast is
                    // shown, and the screen still closes.
                    myWallpaperManager.setResource(imageAdapter.wallpaperThumbIntegers[position]);

                    Toast.makeText(ShowWallpaperActivityOthers.this, "Wallaper Has Been Set",
                            Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

    }


}
