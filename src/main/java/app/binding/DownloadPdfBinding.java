/*
 * Binds a download-row layout. mapBindings fills an eight-slot array from the root and the seven
 * ids in sViewsWithIds. The private constructor passes all eight views to
 * AbstractClassInfoBinding, including the root in slot 0. This class keeps no root field of its
 * own; it clears the tag through rootLayout, a field not declared in this class. There are no
 * variables, so a rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class DownloadPdfBinding extends AbstractClassInfoBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 hold the first linear layout plus the download image and text. Slots 4 to 6
        // hold the second linear layout plus the selection-PDF image and text. Slot 7 holds the
        // line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear1, 1);
        sViewsWithIds.put(R.id.download_iv, 2);
        sViewsWithIds.put(R.id.download_tv, 3);
        sViewsWithIds.put(R.id.linear2, 4);
        sViewsWithIds.put(R.id.selection_pdf_iv, 5);
        sViewsWithIds.put(R.id.selection_pdf_tv, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    private long mDirtyFlags = -1L;

    public DownloadPdfBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadPdfBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        // Argument order differs from slot order: the line in slot 7 is passed fourth, ahead of
        // both linear layouts.
        super(dataBindingComponent, root, 0
                , (ConstraintLayout) array[0]
                , (ImageView) array[2]
                , (TextView) array[3]
                , (View) array[7]
                , (LinearLayout) array[1]
                , (LinearLayout) array[4]
                , (ImageView) array[5]
                , (TextView) array[6]
        );
        // This line relies on the super constructor having stored slot 0 in rootLayout, since this
        // class assigns no rootLayout of its own.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
