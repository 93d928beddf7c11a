// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
