/*
 * Gives typed access to the views of the features image pager dialog: a close button, a ViewPager2
 * of pages, a tab strip and a page counter text. Callers get an instance from an inflate overload,
 * or from bind when the view is already inflated. The four view fields are set once, in the
 * constructor. The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads, which do the work.
 */
package selectbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout features_images_viewpager_dialog: its views and variables.
 */
public abstract class FeaturesImagesViewpagerDialogBinding extends ViewDataBinding {
    /**
     * The four view fields are final and marked non-null; they keep the views passed at
     * construction for the life of the binding.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView pageCounter;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields this binding can watch.
     */
    protected FeaturesImagesViewpagerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton closeButton,
            androidx.viewpager2.widget.ViewPager2 viewPager,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.TextView pageCounter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.pageCounter = pageCounter;
    }

    @NonNull
    public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; with attachToRoot true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FeaturesImagesViewpagerDialogBinding>inflateInternal(inflater, R.layout.features_images_viewpager_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeaturesImagesViewpagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root, the dialog's root view gets no layout params from a parent.
        return ViewDataBinding.<FeaturesImagesViewpagerDialogBinding>inflateInternal(inflater, R.layout.features_images_viewpager_dialog, null, false, component);
    }

    public static FeaturesImagesViewpagerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeaturesImagesViewpagerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells DataBindingUtil which binding to create for the view, so the view
        // must have been inflated from features_images_viewpager_dialog.
        return (FeaturesImagesViewpagerDialogBinding)bind(component, view, R.layout.features_images_viewpager_dialog);
    }
}
