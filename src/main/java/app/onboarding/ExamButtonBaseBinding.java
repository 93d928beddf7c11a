/*
 * Holds three views of a layout, an image, a text view and a button, as public final fields that
 * subclasses fill; it does no inflating or binding work of its own.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: RequestExamBinding2.
 */
public abstract class ExamButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView noNewExamIv;

    @NonNull
    public final android.widget.TextView button;

    @NonNull
    public final android.widget.Button requestExamBtn;

    protected ExamButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView noNewExamIv,
            android.widget.TextView button,
            android.widget.Button requestExamBtn) {
        // The subclass passes in views it has already found, and _localFieldCount goes unchanged
        // to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.noNewExamIv = noNewExamIv;
        this.button = button;
        this.requestExamBtn = requestExamBtn;
    }
}
