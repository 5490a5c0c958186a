/*
 * The app locker's home: hosts AllAppFragment with the launchable apps and offers ChangePassword.
 */
package belrinor.lockerlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import belrinor.lockerlibrary.Data.AppInfo;
import belrinor.lockerlibrary.Fragments.AllAppFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivityAppLocker extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_locker);

        findViewById(R.id.changePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityAppLocker.this, ChangePassword.class));
            }
        });

        // The fragment is added only on a fresh start, because after a configuration change the
        // fragment manager restores AllAppFragment itself, and replacing it again would drop the
        // restored fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, AllAppFragment.newInstance("All"))
                    .commit();
        }
    }

    // The installed apps that have a launcher entry
    public static List<AppInfo> getListOfInstalledApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A MAIN intent with the LAUNCHER category matches only activities that have a launcher
        // entry.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> installedApps = new ArrayList<AppInfo>();
        // The query returns one ResolveInfo per matching activity, so a package with two launcher
        // activities yields two AppInfo entries. The list keeps the order the PackageManager
        // returns, with no sorting.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            AppInfo appInfo = new AppInfo();
            appInfo.setName(resolveInfo.loadLabel(packageManager).toString());
            appInfo.setPackageName(resolveInfo.activityInfo.packageName);
            // Each icon is loaded here, so the returned list holds a drawable for every launchable
            // activity.
            appInfo.setIcon(resolveInfo.loadIcon(packageManager));
            installedApps.add(appInfo);
        }
        return installedApps;
    }
}
