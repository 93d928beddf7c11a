/*
 * Click listener that reports a position captured at construction to a Callback, along with the
 * clicked view. The position is not updated if the item later moves.
 */
package app.ui3;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final Callback callback;
    final int position;

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface Callback {
        void onItemClick(int position, View view);
    }

}
