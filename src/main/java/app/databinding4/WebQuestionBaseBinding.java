/*
 * Base for a question binding made of a FrameLayout container and an ObservableWebView. Both are
 * kept as public final fields, after the constructor passes component, root and local field count
 * to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class WebQuestionBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ObservableWebView questionWebView;

    protected WebQuestionBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
        ObservableWebView questionWebView) {
        super(bindingComponent, root, localFieldCount);
this.container = container;
        this.questionWebView = questionWebView;
    }
}
