/*
 * Binds a small row layout with no variables. The constructor maps four views, passes the two
 * images and the text view to the superclass and keeps the root ConstraintLayout itself. The dirty
 * flag only records that the queued pass has not yet run.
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

import com.dornerio.tbapp.R;

public class PdfNotesItemBinding extends SubjectNotesVisitedEvent {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Slot 0 is not passed to the superclass, so it is held here.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public PdfNotesItemBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Four slots: 1 to 3 are found by id through viewsIds, and 0 by its tag.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        4,
                        includes,
                        viewsIds
                )
        );
    }

    private PdfNotesItemBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // Slots 3, 1 and 2 are passed in that order, matching the ImageView, ImageView, TextView
        // parameters of the superclass.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass after all fields are set.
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
            // There are no views to update; only the pending flag is reset.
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
        this.requestRebind();
    }
    static {
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.pdfNotesIv,
                1
        );
        viewsIds.put(
                R.id.pdfNotesTitleTv,
                2
        );
        viewsIds.put(
                R.id.downloadIv,
                3
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
