package callback;

import android.view.View;

/** Click listener of a binding: hands a click to the binding's item listener with the source id. */
public final class ClickListeners implements View.OnClickListener {

    public interface OnItemClickListener {
        void onClick(int sourceId, View view);
    }

    private final OnItemClickListener listener;
    private final int sourceId;

    public ClickListeners(OnItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
