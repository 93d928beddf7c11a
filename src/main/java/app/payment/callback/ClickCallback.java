package app.payment.callback;

import android.view.View;

/**
 * The click listener a payment binding attaches to its views: it hands each click back to the
 * binding together with the id the binding gave it.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
