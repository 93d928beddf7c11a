/*
 * Abstract base binding that takes a RecyclerView, a result tag view, a progress view and a
 * leaderboard button, keeps none of them, and forwards only the component, the root and the field
 * count.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding6 extends ViewDataBinding {

    protected RecyclerBinding6(final Object bindingComponent, final View root,
        final int localFieldCount, final RecyclerView recycler, final View resultInfoTag,
        final View progress, final View leaderboardButton) {
        super(bindingComponent, root, localFieldCount);
    }
}
