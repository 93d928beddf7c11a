/*
 * Holds two text view references for subclass bindings; the constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then stores the views.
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
 * Base of the bindings that share these views: DescriptionBinding.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and final, so it cannot be changed afterwards.
     */
    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView descriptionTextTv;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView title,
            android.widget.TextView descriptionTextTv) {
        // Java requires the superclass constructor call to come before the field assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.descriptionTextTv = descriptionTextTv;
    }
}
