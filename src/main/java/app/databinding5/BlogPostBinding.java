/*
 * Binds a layout with no bound variables. The constructor locates fourteen views, hands them to
 * the ProgressListBinding superclass and queues one binding pass. After that, the dirty-flag
 * methods only record and clear that pass. Views that have an id but no binding tag are found
 * through the viewsIds table. Slot 0 is found by its tag. No view content is set here, and
 * executeBindings only resets the flags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class BlogPostBinding extends ProgressListBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIds;

    /**
     * Bit mask of pending work. The only bit set here is 1, by invalidateAll, and zero means
     * nothing is pending.
     */
    private long dirtyFlags;

    public BlogPostBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // mapBindings walks the view tree under root and fills a 14-slot array, placing each view
        // at the slot its tag or its viewsIds entry names. The casts in the private constructor
        // depend on that slot numbering.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        14,
                        includes,
                        viewsIds
                )
        );
    }

    private BlogPostBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        // The third argument is 0 because no observable field is watched. Each cast must match the
        // view type at that slot, or construction fails with ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[3],
                (TextView) bindings[5],
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[10],
                (ImageView) bindings[11],
                (LinearLayout) bindings[6],
                (ImageView) bindings[7],
                (TextView) bindings[2],
                (ImageView) bindings[4],
                (ProgressBar) bindings[13],
                (TextView) bindings[12],
                (ProgressBar) bindings[9],
                (TextView) bindings[8]
        );
        // Starts fully dirty, and invalidateAll below narrows the mask to bit 1 and requests the
        // first pass.
        this.dirtyFlags = -1L;
        // Removes the binding marker tag from row1 once it has been mapped.
        this.row1.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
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
        // There are no views to update, so a pass only clears the flags, under the same lock the
        // writers use.
        synchronized (this) {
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
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // at once.
        this.requestRebind();
    }
    static {
        // Maps layout ids to array slots 1 to 13 for mapBindings. Slot 0 is not listed because
        // that view is found by its tag.
        viewsIds = new SparseIntArray();
        viewsIds.put(
                R.id.blog_layout,
                1
        );
        viewsIds.put(
                R.id.blog_title,
                2
        );
        viewsIds.put(
                R.id.blog_content,
                3
        );
        viewsIds.put(
                R.id.divider_horizontal,
                4
        );
        viewsIds.put(
                R.id.blog_date,
                5
        );
        viewsIds.put(
                R.id.blog_share_button,
                6
        );
        viewsIds.put(
                R.id.blog_share_image,
                7
        );
        viewsIds.put(
                R.id.shareTV,
                8
        );
        viewsIds.put(
                R.id.share_progress,
                9
        );
        viewsIds.put(
                R.id.blog_save_button,
                10
        );
        viewsIds.put(
                R.id.blog_save_image,
                11
        );
        viewsIds.put(
                R.id.saveTV,
                12
        );
        viewsIds.put(
                R.id.progress,
                13
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is checked, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
