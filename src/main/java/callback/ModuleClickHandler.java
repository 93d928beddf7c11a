/*
 * Forwards a view's click, with the source id fixed at construction, to one of two callback kinds.
 * The constructor that is used decides which one is set, and the other stays null. Both kinds take
 * the same arguments.
 */
package callback;

import android.view.View;

/** Click listener of the module rows' bindings: hands a click to the binding with its source id. */
public final class ModuleClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback clickCallback;
    private final Listener listener;
    private final int sourceId;

    public ModuleClickHandler(ClickCallback callback, int sourceId) {
        this.clickCallback = callback;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ModuleClickHandler(Listener listener, int sourceId) {
        this.clickCallback = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // clickCallback is checked first; when both are null, the click is dropped.
        if (clickCallback != null) {
            clickCallback.onClick(sourceId, view);
        } else if (listener != null) {
            listener.onClick(sourceId, view);
        }
    }
}
