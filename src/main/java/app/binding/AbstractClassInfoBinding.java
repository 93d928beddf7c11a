/*
 * Abstract data-binding base that holds final references to eight layout views plus a second,
 * protected reference to the root layout, all handed in by a subclass constructor. It adds no
 * behaviour of its own: the ViewDataBinding superclass receives the binding component, root view
 * and local field count, and subclasses work with the fields directly.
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
 * Base of the bindings that share these views: DownloadPdfBinding.
 */
public abstract class AbstractClassInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;

    @NonNull
    public final android.widget.ImageView downloadIv;

    @NonNull
    public final android.widget.TextView downloadTv;

    @NonNull
    public final android.view.View dividerView;

    @NonNull
    public final android.widget.LinearLayout linear1;

    @NonNull
    public final android.widget.LinearLayout linear2;

    @NonNull
    public final android.widget.ImageView selectionPdfIv;

    @NonNull
    public final android.widget.TextView valueTv;

    /** The layout's root, the same view as detailsLayout; subclasses clear its tag. */
    protected final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected AbstractClassInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout detailsLayout,
            android.widget.ImageView downloadIv,
            android.widget.TextView downloadTv,
            android.view.View dividerView,
            android.widget.LinearLayout linear1,
            android.widget.LinearLayout linear2,
            android.widget.ImageView selectionPdfIv,
            android.widget.TextView valueTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsLayout = detailsLayout;
        // rootLayout comes from the detailsLayout argument, not from _root, so the two fields can
        // never differ.
        this.rootLayout = detailsLayout;
        this.downloadIv = downloadIv;
        this.downloadTv = downloadTv;
        this.dividerView = dividerView;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.selectionPdfIv = selectionPdfIv;
        this.valueTv = valueTv;
    }
}
