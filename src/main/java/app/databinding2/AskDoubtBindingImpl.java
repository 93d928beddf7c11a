/*
 * Binds a layout of eleven views that carries no data. The constructor locates the views through
 * mapBindings, passes them to the base class, clears their binding tags and calls invalidateAll.
 * That sets the single dirty bit and requests a rebind. executeBindings then only clears the flag,
 * so hasPendingBindings turns false once the first pass runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.doubt.R;

public class AskDoubtBindingImpl extends AbstractAskDoubtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id to its slot in the bindings array. For example, R.id.answerRV
     * goes to slot 10, which the constructor casts to RecyclerView and passes first.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider_top, 2);
        sViewsWithIds.put(R.id.divider_bottom, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.ask_a_doubt_header_tv, 5);
        sViewsWithIds.put(R.id.post_tv, 6);
        sViewsWithIds.put(R.id.attach_file_iv, 7);
        sViewsWithIds.put(R.id.camera_iv, 8);
        sViewsWithIds.put(R.id.attach_image_tv, 9);
        sViewsWithIds.put(R.id.answerRV, 10);
    }
    /**
     * Starts with all bits set and is reset to 0x1 by invalidateAll in the constructor; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout8;

    public AskDoubtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 11 slots: slot 0 is the root, slot 1 has no id entry and is found
        // through its binding tag, and slots 2 to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AskDoubtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[2]
            , (Button) bindings[6]
            );
        // Clears the binding tags that mapBindings relied on, so they do not remain as view tags.
        this.rootLayout.setTag(null);
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, because requestRebind can lead to executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
