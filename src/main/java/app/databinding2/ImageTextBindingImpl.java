/*
 * Concrete binding for an image-and-text layout: it maps four slots, passes the image and two text
 * views to the base class and keeps the root itself. It has no variables, so a rebind only clears
 * its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class ImageTextBindingImpl extends AbstractImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 hold imageView3, textView5 and textView2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.textView5, 2);
        sViewsWithIds.put(R.id.textView2, 3);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the slot count: the root plus three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // primaryText takes slot 3 (textView2) and secondaryText takes slot 2 (textView5);
        // swapping the indices would swap which view each field names.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, lets setRootTag attach this binding to the view, then
        // invalidateAll requests the first rebind.
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, under the same lock that hasPendingBindings and invalidateAll
        // take.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; requestRebind schedules executeBindings, which
            // resets it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
