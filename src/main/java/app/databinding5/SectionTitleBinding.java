/*
 * Binds a section header layout with no variables. The constructor maps six views, gives the
 * image, the texts and the chip to the ChipLayoutBinding superclass and keeps the root
 * ConstraintLayout. The dirty flag then only tracks whether the queued first pass has run.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.dornerio.tbapp.R;

public class SectionTitleBinding extends ChipLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Slot 0 is held here because the superclass call does not take it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings.
     */
    private long dirtyFlags;

    public SectionTitleBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Six slots: 0 is found by its tag, and 1 to 5 by view id through viewsIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        includes,
                        viewsIds
                )
        );
    }

    private SectionTitleBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // Slots are passed in the superclass order of chip, text, image, text, text, so the
        // numbers are not sequential. Each cast must match its slot.
        super(
                bindingComponent,
                root,
                0,
                (Chip) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared, so the first pass starts on a fully built object.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; the pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of calling it directly.
        this.requestRebind();
    }
    static {
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.iv_title,
                1
        );
        viewsIds.put(
                R.id.tv_title,
                2
        );
        viewsIds.put(
                R.id.free_test_tv,
                3
        );
        viewsIds.put(
                R.id.tv_view_more,
                4
        );
        viewsIds.put(
                R.id.chipCta,
                5
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id returns true and is otherwise ignored.
        boolean variableSet = true;
            return variableSet;
    }
}
