/*
 * Adds the root FrameLayout of the skill_book_now layout to the text view and button kept by
 * ButtonBaseBinding, and provides the static inflate and bind entry points for that layout. Every
 * overload reaches the library call with the layout id, using the default binding component when
 * none is given. The concrete subclass performs the view lookup and calls the constructor.
 */
package app.binding;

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
 * Binding of the layout skill_book_now: its views and variables.
 */
public abstract class SkillBookNowBinding extends ButtonBaseBinding {
    /**
     * Hands the text view and button to the base first, as Java requires, and then stores
     * rootLayout; the subclass passes its mapped root here.
     */
    protected SkillBookNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView textView, com.google.android.material.button.MaterialButton requestButton,
            android.widget.FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount, textView, requestButton);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    @NonNull
    public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root; when it is false, root only
        // supplies layout params.
        return ViewDataBinding.<SkillBookNowBinding>inflateInternal(inflater, R.layout.skill_book_now, root, attachToRoot, component);
    }

    @NonNull
    public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SkillBookNowBinding>inflateInternal(inflater, R.layout.skill_book_now, null, false, component);
    }

    public static SkillBookNowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkillBookNowBinding bind(@NonNull View view, @Nullable Object component) {
        return (SkillBookNowBinding)bind(component, view, R.layout.skill_book_now);
    }
}
