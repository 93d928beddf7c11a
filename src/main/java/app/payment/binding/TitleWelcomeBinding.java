/*
 * Declares the welcome title layout's course-name text and image as final public fields, plus
 * static inflate and bind methods for item_post_payment_select_title. The fields are filled once
 * by a subclass constructor. The factories build that subclass through the data binding entry
 * points, using the default component or one passed in.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout item_post_payment_select_title: its views and variables.
 */
public abstract class TitleWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView courseNameText;

    @NonNull
    public final android.widget.ImageView testbookSelectImage;

    protected TitleWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView courseNameText,
            android.widget.ImageView testbookSelectImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseNameText = courseNameText;
        this.testbookSelectImage = testbookSelectImage;
    }

    @NonNull
    public static TitleWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set with DataBindingUtil.setDefaultComponent; it is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only lends its layout
        // params, and a null root gives none.
        return ViewDataBinding.<TitleWelcomeBinding>inflateInternal(inflater, R.layout.item_post_payment_select_title, root, attachToRoot, component);
    }

    @NonNull
    public static TitleWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root to a container.
        return ViewDataBinding.<TitleWelcomeBinding>inflateInternal(inflater, R.layout.item_post_payment_select_title, null, false, component);
    }

    public static TitleWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view already inflated from this layout instead of inflating
        // again.
        return (TitleWelcomeBinding)bind(component, view, R.layout.item_post_payment_select_title);
    }
}
