/*
 * Concrete binding for draft_doubt_item that wires the two included layouts to the root card. The
 * static include table tells mapBindings that view 0 contains doubt_user_include and
 * doubt_metadata_include, whose bindings land in slots 1 and 2 of a three-slot array. The private
 * constructor hands slots 1, 2 and 0 to the parent's header, metadata and card fields. Each
 * lifecycle call fans out to the children: invalidateAll invalidates both, hasPendingBindings is
 * true if this binding or either child is dirty, and executeBindings clears its own flag and then
 * runs both children's pending bindings.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

/**
 * Binding of the layout draft_doubt_item: the views of DraftDoubtItemBinding found by id.
 */
public class DraftDoubtItemBindingImpl extends DraftDoubtItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root card and the two includes. The string tags name the includes
        // mapBindings looks for inside view 0, and the index and layout arrays are paired with
        // them by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"doubt_user_include", "doubt_metadata_include"},
            new int[]{1, 2},
            new int[]{R.layout.doubt_user_include, R.layout.doubt_metadata_include});
        // No view outside the includes is looked up by id.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    public DraftDoubtItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DraftDoubtItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count given to ViewDataBinding. The slot order here must match
        // the include table, or the casts fail with ClassCastException.
        super(bindingComponent, root, 2
            , (app.doubt.binding.DoubtUserBinding) bindings[1]
            , (app.doubt.binding.DoubtMetadataBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.doubtHeader);
        setContainedBinding(this.doubtMetadata);
        this.draftCard.setTag(null);
        setRootTag(root);
        // Marks this binding and both children dirty, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated along with the parent, so a full rebind also covers the
        // header and metadata.
        doubtHeader.invalidateAll();
        doubtMetadata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag, so a dirty child alone keeps the item pending.
        if (doubtHeader.hasPendingBindings()) {
            return true;
        }
        if (doubtMetadata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no field change schedules a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run after the parent flag is cleared; executeBindingsOn skips a child that
        // has nothing pending.
        ViewDataBinding.executeBindingsOn(doubtHeader);
        ViewDataBinding.executeBindingsOn(doubtMetadata);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the class holds no variable fields.
        boolean variableSet = true;
            return variableSet;
    }
}
