package belrinor.lockerlibrary;

import android.app.Application;

public class AppLockApplication extends Application {
    private static AppLockApplication appInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        appInstance=this;
    }

    public static synchronized AppLockApplication getInstance() {
        return appInstance;
    }
    // The following line should be changed to include the correct property id.
    public static final String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }
}
