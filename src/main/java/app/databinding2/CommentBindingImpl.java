/*
 * Binds a layout of eleven views that carries no data. The constructor maps the views, hands ten
 * of them to the base class, clears the tags on both ConstraintLayouts and calls invalidateAll.
 * That sets dirty bit 0x1 and requests a rebind, which executeBindings answers by clearing the
 * flags, so no view is ever updated from data here.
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

public class CommentBindingImpl extends AbstractCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slots differ from AskDoubtBindingImpl. Here divider_bottom is slot 2 and comment_rv is
     * slot 10, which the constructor casts to RecyclerView and passes seventh.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_bottom, 2);
        sViewsWithIds.put(R.id.divider_top, 3);
        sViewsWithIds.put(R.id.post_tv, 4);
        sViewsWithIds.put(R.id.close_iv, 5);
        sViewsWithIds.put(R.id.attach_file_iv, 6);
        sViewsWithIds.put(R.id.camera_iv, 7);
        sViewsWithIds.put(R.id.ask_a_doubt_header_tv, 8);
        sViewsWithIds.put(R.id.attach_image_tv, 9);
        sViewsWithIds.put(R.id.comment_rv, 10);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout9;

    public CommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes rootLayout and slot 8, ask_a_doubt_header_tv, becomes headerText; the
        // remaining views only reach the base constructor.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[10]
            , (View) bindings[2]
            , (View) bindings[3]
            , (Button) bindings[4]
            );
        // Both layouts had binding tags for mapBindings; clearing them keeps those markers off the
        // views.
        this.rootLayout.setTag(null);
        this.rootLayout9 = (ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        setRootTag(root);
        // Called after all tags and fields are set, because it requests the first rebind.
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
        // True from construction until the first executeBindings resets the flags.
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
