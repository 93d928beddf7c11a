package com.dornerio.tbapp.customviews;

import android.view.View;

import com.dornerio.tbapp.base_question.ObservableWebView;

/**
 * Slides a bottom bar (and the shadow above it) out of sight while the attached web view scrolls
 * down, and back in when it scrolls up.
 */
public class BottomBarController implements ObservableWebView.OnScrollChangedCallback {

    private final View bottomBar;
    private final View shadow;
    private boolean enabled;
    private boolean shown = true;

    public BottomBarController(View bottomBar, View shadow) {
        this.bottomBar = bottomBar;
        this.shadow = shadow;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) show(true);
    }

    public void attachTo(ObservableWebView webView) {
        webView.setOnScrollChangedCallback(this);
    }

    @Override
    public void onScroll(int left, int top, int oldLeft, int oldTop) {
        if (!enabled || top == oldTop) return;
        show(top < oldTop);
    }

    private void show(boolean show) {
        if (show == shown) return;
        shown = show;
        float offset = show ? 0f : bottomBar.getHeight() + (shadow != null ? shadow.getHeight() : 0);
        bottomBar.animate().translationY(offset).start();
        if (shadow != null) shadow.animate().translationY(offset).start();
    }
}
