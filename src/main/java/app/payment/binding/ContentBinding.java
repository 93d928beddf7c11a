/*
 * Base binding for a list screen that exposes its RecyclerView and three nested binding objects
 * (header, footer and content) as public final fields, each set once in the constructor.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.EmptyStateBaseBinding;
import app.databinding.FooterBinding;
import app.databinding4.ProgressLayoutBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public final FooterBinding footerBinding;
    public final RecyclerView itemsList;
    public final ProgressLayoutBinding contentBinding;
    public final EmptyStateBaseBinding headerBinding;

    /**
     * The first three arguments go unchanged to ViewDataBinding as the binding component, the root
     * view and the count of observed local fields.
     */
    protected ContentBinding(final Object o, final View view, final int n, final EmptyStateBaseBinding headerBinding, final FooterBinding footerBinding, final RecyclerView itemsList, final ProgressLayoutBinding contentBinding) {
        super(o, view, n);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.itemsList = itemsList;
        this.contentBinding = contentBinding;
    }
}
