/*
 * Lets callers inflate or bind the change_language_item layout and get back this type. The static
 * factories fix the layout id and default to DataBindingUtil's component. The public constructor
 * forwards the root straight up, so every field and bind method comes from the superclass.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout change_language_item: a language card, its views found by id as
 * MaterialCardBinding (the type LanguageViewHolder binds) finds them.
 */
public class ChangeLanguageItemBinding extends MaterialCardBinding {

    /**
     * Both arguments pass unchanged to MaterialCardBinding's two-argument constructor. Any setup
     * happens there, because this class has none.
     */
    public ChangeLanguageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflateInternal calls name change_language_item, and the two other inflate forms
        // delegate to them.
        return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, root, attachToRoot, component);
    }

    @NonNull
    public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, null, false, component);
    }

    public static ChangeLanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the binding made for change_language_item is of this class.
        return (ChangeLanguageItemBinding)bind(component, view, R.layout.change_language_item);
    }
}
