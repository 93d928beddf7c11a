// Stand-in for Google Tag Manager (com.google.android.gms:play-services-tagmanager), which no registry here serves.
// Plain attribution: the install referrer is received and dropped.
package com.google.android.gms.tagmanager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class InstallReferrerReceiver extends CampaignTrackingReceiver {
}
