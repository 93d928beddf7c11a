/*
 * Shows a search term's text in a TextView, redrawing it whenever a new term is set. setSearchTerm
 * stores the value in the inherited field, sets dirty bit 0x1 and asks for a rebind. invalidateAll
 * instead sets bit 0x2. executeBindings takes and clears the flags under the lock, then reads
 * getTerm() and pushes it to searchTermTv when either bit is set. setVariable routes the matching
 * variable id to setSearchTerm and rejects every other id.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.test.BR;

import com.dornerio.tbapp.test.R;

public class PypSearchBinding extends PypSearchTermBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Only the image gets an id lookup, at slot 2. Slot 1, searchTermTv, is a bound view that
        // mapBindings finds by its binding tag.
        sViewIds.put(R.id.imageView14, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PypSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private PypSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the binding tag from the bound text view once mapBindings has picked it up.
        this.searchTermTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 means a new search term was set and bit 0x2 a full invalidation. The constructor
     * replaces -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setSearchTerm(@Nullable com.dornerio.tbapp.models.search.PypSearchTerm searchTerm) {
        this.searchTerm = searchTerm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchTerm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setSearchTerm call made during the
        // pass keeps its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchTermTerm = null;
        com.dornerio.tbapp.models.search.PypSearchTerm searchTerm = this.searchTerm;

        // Mask 0x3 covers both bits. For example, after setSearchTerm the flags are 0x1, 0x1 & 0x3
        // is nonzero, and the term's text is read. With flags 0 the text view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null searchTerm leaves searchTermTerm null, so the text view is set to null
                // text rather than throwing.
                if (searchTerm != null) {
                    // read searchTerm.term
                    searchTermTerm = searchTerm.getTerm();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchTermTv, searchTermTerm);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true and stores the value only for the searchTerm id. The cast throws if a
        // non-null value of another type is passed.
        if (app.BR.searchTerm == variableId) {
            setSearchTerm((com.dornerio.tbapp.models.search.PypSearchTerm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
