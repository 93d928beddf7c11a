/*
 * Declares the binding type for similar_doubt_user_include. It forwards six views of that layout
 * to its parent binding through the protected constructor and adds no fields of its own. The
 * static inflate and bind methods return the binding ViewDataBinding creates for the layout id,
 * cast to this type. DoubtUserBindingImpl is the concrete subclass that supplies the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout similar_doubt_user_include: its views and variables (the question page reads it as a ValroZoUserBinding).
 */
public abstract class AbstractDoubtUserBinding extends ValroZoUserBinding {
    /**
     * The six views go up in exactly the order received, so a subclass must pass them as
     * addDoubtImage, defaultName, nameText, menuImage, subjectText, userImageLayout.
     */
    protected AbstractDoubtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView addDoubtImage, android.widget.TextView defaultName, android.widget.TextView nameText,
            android.widget.ImageView menuImage, android.widget.TextView subjectText, androidx.coordinatorlayout.widget.CoordinatorLayout userImageLayout) {
        super(_bindingComponent, _root, _localFieldCount, addDoubtImage, defaultName, nameText, menuImage, subjectText, userImageLayout);
    }

    @NonNull
    public static AbstractDoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractDoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only fixes the static type. If the binding built for this layout is
        // not an AbstractDoubtUserBinding, the return throws ClassCastException.
        return ViewDataBinding.<AbstractDoubtUserBinding>inflateInternal(inflater, R.layout.similar_doubt_user_include, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractDoubtUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractDoubtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AbstractDoubtUserBinding>inflateInternal(inflater, R.layout.similar_doubt_user_include, null, false, component);
    }

    public static AbstractDoubtUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractDoubtUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (AbstractDoubtUserBinding)bind(component, view, R.layout.similar_doubt_user_include);
    }
}
