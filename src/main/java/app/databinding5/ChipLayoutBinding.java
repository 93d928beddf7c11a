/*
 * Abstract base holding five typed views of one layout: a Chip, an ImageView and three TextViews.
 * They are set once by the protected constructor so callers can reach them without a lookup by id.
 * Binding itself is left to a subclass.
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
 * Base of the bindings that share these views: SectionTitleBinding.
 */
public abstract class ChipLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.Chip chipCta;

    @NonNull
    public final android.widget.TextView freeTestTv;

    @NonNull
    public final android.widget.ImageView ivTitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvViewMore;

    /**
     * freeTestTv, tvTitle and tvViewMore are all TextViews, so only the argument order decides
     * which field gets which view.
     */
    protected ChipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.chip.Chip chipCta,
            android.widget.TextView freeTestTv,
            android.widget.ImageView ivTitle,
            android.widget.TextView tvTitle,
            android.widget.TextView tvViewMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipCta = chipCta;
        this.freeTestTv = freeTestTv;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
        this.tvViewMore = tvViewMore;
    }
}
