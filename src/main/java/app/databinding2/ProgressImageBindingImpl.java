/*
 * Binds a card layout that holds a progress bar, an image and a cross image, and it carries no
 * data. The constructor maps four slots, passes the three child views to the base class and keeps
 * the root CardView privately after clearing its tag. invalidateAll sets dirty bit 0x1 and
 * requests a rebind, which executeBindings answers by clearing the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class ProgressImageBindingImpl extends AbstractProgressImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressbar, 1);
        sViewsWithIds.put(R.id.image_iv, 2);
        sViewsWithIds.put(R.id.cross_iv, 3);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView cardView;

    public ProgressImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse order (3, 2, 1) because the base constructor takes the
        // cross image, image and progress bar in that order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.cardView.setTag(null);
        setRootTag(root);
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
