/*
 * Typed binding for item_what_will_you_get_parent that exposes a title TextView, an ImageView and
 * one untyped data variable. Subclasses supply both views to the constructor and implement
 * setData, which is what writes mData; getData only reads it back, so it is null until setData
 * runs. Static inflate and bind overloads fill in the default component and reach the concrete
 * class through ViewDataBinding's inflateInternal or bind with the layout id.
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
 * Binding of the layout item_what_will_you_get_parent: its views and variables.
 */
public abstract class WhatWillYouGetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.ImageView whatWillYouGetIv;

    /**
     * Protected so the setData override can store into it; any Object is accepted.
     */
    @Nullable
    protected Object mData;

    protected WhatWillYouGetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleTv,
            android.widget.ImageView whatWillYouGetIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.whatWillYouGetIv = whatWillYouGetIv;
    }

    /**
     * WhatWillYouGetBindingImpl implements this by storing the value in mData and scheduling a
     * rebind.
     */
    public abstract void setData(@Nullable Object data);

    @Nullable
    public Object getData() {
        return mData;
    }

    @NonNull
    public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and attachToRoot decides whether the new view is added to
        // it.
        return ViewDataBinding.<WhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_parent, root, attachToRoot, component);
    }

    @NonNull
    public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_parent, null, false, component);
    }

    public static WhatWillYouGetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WhatWillYouGetBinding bind(@NonNull View view, @Nullable Object component) {
        return (WhatWillYouGetBinding)bind(component, view, R.layout.item_what_will_you_get_parent);
    }
}
