/*
 * Declares the views that criteria-row bindings share: title, category, metadata and cut-off
 * texts, an icon, a drop-down arrow, the ConstraintLayout and a RecyclerView of sections. A
 * subclass finds these views in its own layout and hands them to the protected constructor, which
 * stores each one in a public final field so callers reach them without a lookup.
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

/**
 * Base of the bindings that share these views: CriteriaBinding.
 */
public abstract class AbstractCriteriaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView categoryTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout criteriaCl;

    @NonNull
    public final android.widget.ImageView iconContainer;

    @NonNull
    public final android.widget.TextView metadataTv;

    @NonNull
    public final android.widget.TextView cutOffTv;

    @NonNull
    public final android.widget.ImageView dropDownIv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionsRv;

    /**
     * Several parameters share a type, so swapping two TextViews at a call site still compiles but
     * binds the wrong view; _localFieldCount goes straight to ViewDataBinding as the number of
     * observed fields.
     */
    protected AbstractCriteriaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView categoryTv,
            androidx.constraintlayout.widget.ConstraintLayout criteriaCl,
            android.widget.ImageView iconContainer,
            android.widget.TextView metadataTv,
            android.widget.TextView cutOffTv,
            android.widget.ImageView dropDownIv,
            android.widget.TextView titleTv,
            androidx.recyclerview.widget.RecyclerView sectionsRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTv = categoryTv;
        this.criteriaCl = criteriaCl;
        this.iconContainer = iconContainer;
        this.metadataTv = metadataTv;
        this.cutOffTv = cutOffTv;
        this.dropDownIv = dropDownIv;
        this.titleTv = titleTv;
        this.sectionsRv = sectionsRv;
    }
}
