/*
 * Abstract base binding for the asm_test_single_page_comp_question layout, exposing a TextView and
 * a WebView that a subclass finds and passes to the constructor. Its static inflate and bind
 * factories hand the layout id to the data binding runtime and cast what comes back, so callers
 * get the concrete binding through this type.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout asm_test_single_page_comp_question: its views and variables.
 */
public abstract class InstructionWebViewBinding extends ViewDataBinding {
    /**
     * The field name context is a TextView here, not an Android Context.
     */
    @NonNull
    public final android.widget.TextView context;

    @NonNull
    public final android.webkit.WebView webview;

    /**
     * Stores the views the subclass passes in; the order is TextView first, then WebView.
     */
    protected InstructionWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView context,
            android.webkit.WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.context = context;
        this.webview = webview;
    }

    @NonNull
    public static InstructionWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InstructionWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through the runtime with an explicit component; the shorter overloads pass the
        // default component from DataBindingUtil.
        return ViewDataBinding.<InstructionWebViewBinding>inflateInternal(inflater, R.layout.asm_test_single_page_comp_question, root, attachToRoot, component);
    }

    @NonNull
    public static InstructionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InstructionWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned binding's root is detached.
        return ViewDataBinding.<InstructionWebViewBinding>inflateInternal(inflater, R.layout.asm_test_single_page_comp_question, null, false, component);
    }

    public static InstructionWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InstructionWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of asm_test_single_page_comp_question, or the cast of the
        // runtime's result cannot hold.
        return (InstructionWebViewBinding)bind(component, view, R.layout.asm_test_single_page_comp_question);
    }
}
