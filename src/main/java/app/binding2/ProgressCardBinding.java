/*
 * Binds one inflated card layout to typed view references. A static table assigns twelve view ids
 * to slots 1 to 12, mapBindings fills a 13-element array with the root at slot 0, and the private
 * constructor casts each slot and hands it to ProfileHeaderBinding in that class's parameter
 * order. No variables or observed fields exist, so dirtyFlags only records whether a pass is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.base_study_module.R;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public class ProgressCardBinding extends ProfileHeaderBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot numbers here must match the array indexes cast in the private constructor; for
        // example shareIv maps to 12 and is read back as bindings[12], an ImageView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.logo_iv, 1);
        viewIds.put(R.id.titleTv, 2);
        viewIds.put(R.id.progressCl, 3);
        viewIds.put(R.id.seenIv, 4);
        viewIds.put(R.id.subTitleTv, 5);
        viewIds.put(R.id.students_pic_rl, 6);
        viewIds.put(R.id.students_pic_iv_1, 7);
        viewIds.put(R.id.students_pic_iv_2, 8);
        viewIds.put(R.id.students_pic_iv_3, 9);
        viewIds.put(R.id.totalReadTv, 10);
        viewIds.put(R.id.bookmarkIv, 11);
        viewIds.put(R.id.shareIv, 12);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public ProgressCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 covers the root at index 0 plus the twelve mapped ids; a null includes means
        // mapBindings resolves no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private ProgressCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[11]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[3]

                , (CardView) bindings[0]

                , (ImageView) bindings[4]
                , (ImageView) bindings[12]
                , (NetworkCircularImageView) bindings[7]
                , (NetworkCircularImageView) bindings[8]
                , (NetworkCircularImageView) bindings[9]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
        );
        // Clears the tag on the inherited cardView; setRootTag then records this binding on root,
        // and invalidateAll requests the first pass.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any id without storing the value and returns true.
            return variableSet;
    }
}
