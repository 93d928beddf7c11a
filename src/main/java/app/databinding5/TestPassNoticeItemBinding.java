/*
 * Abstract base for the test_pass_notice_item binding. It holds the seven views handed in by a
 * subclass and the two variables. The variable setters are left to the subclass, so it can mark
 * its own dirty bits. Its static inflate and bind methods create or find the binding for that
 * layout and return it as this type.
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
 * Binding of the layout test_pass_notice_item: its views and variables.
 */
public abstract class TestPassNoticeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ctaButton;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.view.View extraView1;

    @NonNull
    public final android.view.View extraView2;

    @NonNull
    public final android.view.View extraView3;

    /**
     * Set through setTestPassNotice in the subclass; getTestPassNotice returns it as stored.
     */
    @Nullable
    protected Object mTestPassNotice;

    /**
     * Set through setListener; TestPassNoticeBinding's setVariable also reaches it for the
     * listener id.
     */
    @Nullable
    protected Object mListener;

    protected TestPassNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView ctaButton,
            android.widget.LinearLayout container,
            android.widget.ImageView icon,
            android.widget.TextView subtitleText,
            android.view.View extraView1,
            android.view.View extraView2,
            android.view.View extraView3) {
        // _localFieldCount is the number of observable fields the subclass watches;
        // TestPassNoticeBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.container = container;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.extraView1 = extraView1;
        this.extraView2 = extraView2;
        this.extraView3 = extraView3;
    }

    /**
     * Abstract so the subclass can record the change in its dirty mask along with storing the
     * value.
     */
    public abstract void setTestPassNotice(@Nullable Object testPassNotice);

    @Nullable
    public Object getTestPassNotice() {
        return mTestPassNotice;
    }

    public abstract void setListener(@Nullable Object listener);

    @Nullable
    public Object getListener() {
        return mListener;
    }

    @NonNull
    public static TestPassNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPassNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates test_pass_notice_item and returns the binding the library creates for that
        // layout, typed as this base.
        return ViewDataBinding.<TestPassNoticeItemBinding>inflateInternal(inflater, R.layout.test_pass_notice_item, root, attachToRoot, component);
    }

    @NonNull
    public static TestPassNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestPassNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view without a parent.
        return ViewDataBinding.<TestPassNoticeItemBinding>inflateInternal(inflater, R.layout.test_pass_notice_item, null, false, component);
    }

    public static TestPassNoticeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestPassNoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a test_pass_notice_item layout for the cast to hold.
        return (TestPassNoticeItemBinding)bind(component, view, R.layout.test_pass_notice_item);
    }
}
