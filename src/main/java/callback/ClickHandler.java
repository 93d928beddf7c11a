package callback;

import android.view.View;

/**
 * Click listener of the data-binding rows: hands a view's click to the binding with the id of the
 * bound source, through whichever of the two callback shapes the binding implements.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }

    private final ClickCallback clickCallback;
    private final Listener listener;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.clickCallback = callback;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ClickHandler(Listener listener, int sourceId) {
        this.clickCallback = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (clickCallback != null) {
            clickCallback.onClick(sourceId, view);
        } else if (listener != null) {
            listener.onCallbackClick(sourceId, view);
        }
    }
}
