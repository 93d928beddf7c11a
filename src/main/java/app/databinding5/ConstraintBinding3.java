/*
 * Abstract base keeping a ConstraintLayout under two field names, and a TextView, all set by the
 * protected constructor. Bind behaviour is left to a subclass.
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
 * Base of the bindings that share these views: AddNotesBinding.
 */
public abstract class ConstraintBinding3 extends ViewDataBinding {
    /** The same view as addNotesView, under the name the subclasses use. */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addNotesView;

    @NonNull
    public final android.widget.TextView addNotesTv;

    protected ConstraintBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout addNotesView,
            android.widget.TextView addNotesTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both fields take the one addNotesView argument, so root is non-null whenever
        // addNotesView is, though only addNotesView carries @NonNull.
        this.root = addNotesView;
        this.addNotesView = addNotesView;
        this.addNotesTv = addNotesTv;
    }
}
