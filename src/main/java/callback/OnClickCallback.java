package callback;

import android.view.View;

/** Click listener of a binding: hands a click to the binding's onItemClick with the source id. */
public final class OnClickCallback implements View.OnClickListener {

    public interface Listener {
        void onItemClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(sourceId, view);
    }
}
