/*
 * Declares the typed views of the question reattempt toolbar for a concrete binding to fill:
 * close, language and menu buttons and a title. The class is abstract, so a subclass maps the
 * layout and passes each view to the protected constructor, which assigns the final fields once.
 * The static inflate and bind methods ask data binding for the class registered for
 * toolbar_test_question_reattempt and return it typed as this base.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout toolbar_test_question_reattempt: its views and variables.
 */
public abstract class ToolbarBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView languageButton;
    @NonNull
    public final android.widget.ImageView menuButton;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks.
     */
    protected ToolbarBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView closeButton, android.widget.ImageView languageButton,
            android.widget.ImageView menuButton, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.languageButton = languageButton;
        this.menuButton = menuButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the subclass instance built for toolbar_test_question_reattempt; because this
        // type is abstract, the result is never an instance of it directly.
        return ViewDataBinding.<ToolbarBaseBinding2>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, root, attachToRoot, component);
    }

    @NonNull
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller adds the returned root view itself.
        return ViewDataBinding.<ToolbarBaseBinding2>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, null, false, component);
    }

    public static ToolbarBaseBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBaseBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view already inflated from this layout and casts the result to
        // the base type.
        return (ToolbarBaseBinding2)bind(component, view, R.layout.toolbar_test_question_reattempt);
    }
}
