/*
 * Abstract binding for test_promotion_result that exposes its image, container, material button
 * and two text views as final fields. It offers static factories that either inflate the layout or
 * attach to an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated twins. The twins call
 * ViewDataBinding.inflateInternal or bind with R.layout.test_promotion_result and return whatever
 * binding the mapper creates for that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Binding of the layout test_promotion_result: its views and variables.
 */
public abstract class TestPromotionResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView resultImage;

    @NonNull
    public final android.widget.LinearLayout resultContainer;

    @NonNull
    public final com.google.android.material.button.MaterialButton viewResultButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    protected TestPromotionResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView resultImage,
            android.widget.LinearLayout resultContainer,
            com.google.android.material.button.MaterialButton viewResultButton,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText) {
        // Assigns the five views in parameter order after the super call. titleText and
        // subtitleText share a type, so a subclass that swaps them still compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.resultImage = resultImage;
        this.resultContainer = resultContainer;
        this.viewResultButton = viewResultButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TestPromotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params, and only when it is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPromotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TestPromotionResultBinding>inflateInternal(inflater, R.layout.test_promotion_result, root, attachToRoot, component);
    }

    @NonNull
    public static TestPromotionResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPromotionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates a detached view with no parent layout params.
        return ViewDataBinding.<TestPromotionResultBinding>inflateInternal(inflater, R.layout.test_promotion_result, null, false, component);
    }

    public static TestPromotionResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestPromotionResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning a subclass of this type for
        // test_promotion_result.
        return (TestPromotionResultBinding)bind(component, view, R.layout.test_promotion_result);
    }
}
