// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics), which no registry here serves.
// Plain attribution: the install campaign is received and dropped.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
