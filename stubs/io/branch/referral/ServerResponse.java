// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral;

public class ServerResponse {
    ServerResponse() {
    }
}
