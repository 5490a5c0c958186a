/*
 * Receives the six-hourly alarm that AccessControlActivity sets and starts AppCheckServices again.
 */
package belrinor.lockerlibrary.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AppCheckServices.class));
    }
}
