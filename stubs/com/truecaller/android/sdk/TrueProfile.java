// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
