/*
 * Holds the three views its subclasses share, an image, an editable note field and the constraint
 * root, as final fields that the constructor fills once; it has no binding logic of its own.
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
 * Base of the bindings that share these views: NoteBinding.
 */
public abstract class EditTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView4;

    @NonNull
    public final android.widget.EditText noteTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * _localFieldCount goes straight to the library base, which sizes its table of observed fields
     * by it.
     */
    protected EditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView4,
            android.widget.EditText noteTv,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView4 = imageView4;
        this.noteTv = noteTv;
        this.rootLayout = rootLayout;
    }
}
