/*
 * Keeps three views that subclass bindings share as public final fields: a TextView, an ImageView
 * and an AppCompatTextView. A subclass finds these views and passes them in when it is
 * constructed.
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

/**
 * Base of the bindings that share these views: EnrolledExamsBinding.
 */
public abstract class TextImageBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView enrolledExamsTitleTv;

    @NonNull
    public final android.widget.ImageView newIv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    protected TextImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView enrolledExamsTitleTv,
            android.widget.ImageView newIv,
            androidx.appcompat.widget.AppCompatTextView actionText) {
        // The binding component, the root and the count of observed fields go unchanged to
        // ViewDataBinding. Java requires this super call first. After it, the three views are
        // stored exactly as given, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.enrolledExamsTitleTv = enrolledExamsTitleTv;
        this.newIv = newIv;
        this.actionText = actionText;
    }
}
