/*
 * Switches an activity between immersive full screen and normal system UI, and hides or shows a
 * fixed set of views at the same time. hideAll sets the immersive flags on the window's decor view
 * and collapses every given view with GONE. showAll resets the flags to layout-stable only and
 * makes the views VISIBLE. No on/off state is kept, so calling either twice just reapplies the
 * same settings.
 */
package com.dornerio.tbapp.base;

import android.app.Activity;
import android.view.View;

public class FullScreenHelper {

    private Activity activity;
    private View[] views;

    public FullScreenHelper(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    private void setImmersiveMode(final View decorView) {
        // IMMERSIVE_STICKY lets a swipe bring the bars back briefly; they hide again without any
        // app code.
        int visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(visibilityFlags);
    }

    private void setNormalMode(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hideAll() {
        setImmersiveMode(activity.getWindow().getDecorView());

        for (View view : views) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void showAll() {
        setNormalMode(activity.getWindow().getDecorView());

        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }
}
