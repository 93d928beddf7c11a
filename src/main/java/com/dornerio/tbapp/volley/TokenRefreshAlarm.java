/*
 * Arms and receives the one-shot alarm behind token refresh. scheduleRefresh sets it relative to
 * now. onReceive either flags a relogin for an expired token or hands the refresh to
 * TokenRefreshService.
 */
package com.dornerio.tbapp.volley;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.goalstate.AppPreferences;

public class TokenRefreshAlarm extends BroadcastReceiver {
    public TokenRefreshAlarm() {
        super();
    }

    public static void scheduleRefresh(Context context, long expiry) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TokenRefreshAlarm.class);
        // Request code 0 and the same explicit intent yield the same PendingIntent, so
        // AlarmManager.set replaces any earlier refresh alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        ComponentName receiver = new ComponentName(context, TokenRefreshAlarm.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);


        // expiry is a delay in milliseconds, not a timestamp. RTC does not wake a sleeping device.
        alarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + expiry,
                pendingIntent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences are initialized from the receiver's context before the expiry is read.
        AppPreferences.init(context);
        // token already expired: the user has to sign in again
        if (AppPreferences.getTokenExpiryRemaining() < 0) {
            AppPreferences.setRelogin(true);
            return;
        }

        TokenRefreshService.enqueueWork(context, intent);
    }
}
