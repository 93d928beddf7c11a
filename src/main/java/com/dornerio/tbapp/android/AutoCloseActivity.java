package com.dornerio.tbapp.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sits beneath another screen's intent in the back stack (the update prompt's store page) and
 * closes itself as soon as it is shown, so that coming back from that screen leaves the app.
 */
public class AutoCloseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
