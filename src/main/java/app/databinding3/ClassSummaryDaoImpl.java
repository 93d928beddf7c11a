/*
 * Shares one TextView reference, viewAllTv, for bindings that extend this class. A subclass finds
 * that view and hands it to the constructor, which passes the component, root and local field
 * count up to ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ViewAllTvBinding.
 */
public abstract class ClassSummaryDaoImpl extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView viewAllTv;

    protected ClassSummaryDaoImpl(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView viewAllTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAllTv = viewAllTv;
    }
}
