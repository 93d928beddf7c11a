/*
 * Holds the four views that a row binding shares with its subclasses: a constraint layout root, a
 * divider, a title and an icon. The constructor takes each view once and keeps it in a final
 * field, but it stores the root layout twice, under rootLayout and itemLayout.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: DividerLangBinding.
 */
public abstract class ContentBaseBinding2 extends ViewDataBinding {
    /** The same view as itemLayout, under the name the subclasses use. */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.ImageView icon;

    protected ContentBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout itemLayout,
            android.view.View divider,
            android.widget.TextView title,
            android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout takes the itemLayout argument rather than a view of its own, so both fields
        // always refer to one ConstraintLayout and a change made through either name is seen
        // through the other.
        this.rootLayout = itemLayout;
        this.itemLayout = itemLayout;
        this.divider = divider;
        this.title = title;
        this.icon = icon;
    }
}
