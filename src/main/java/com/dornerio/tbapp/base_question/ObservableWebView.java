package com.dornerio.tbapp.base_question;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll changes to one listener (the blog's bottom bar hides and shows
 * with them).
 */
public class ObservableWebView extends WebView {

    /** Receives each scroll change: the new and the old scroll position. */
    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }
}
