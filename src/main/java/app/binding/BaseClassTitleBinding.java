/*
 * Base for bindings that share one TextView, classTitleTv. The subclass supplies that view and its
 * local field count through the protected constructor, and the field is final, so it cannot be
 * replaced after construction.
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

/**
 * Base of the bindings that share these views: ClassTitleBinding.
 */
public abstract class BaseClassTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView classTitleTv;

    protected BaseClassTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView classTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classTitleTv = classTitleTv;
    }
}
