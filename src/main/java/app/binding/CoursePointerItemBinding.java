/*
 * Binds a course-pointer row whose title text follows an item variable. setItem, or setVariable
 * with BR.item, stores the item, raises bit 0x1 and schedules a rebind. executeBindings then
 * copies item.getTitle() into titleText. Bit 0x2 is the invalidate-all bit set during
 * construction.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

import app.BR;

public class CoursePointerItemBinding extends CourseDetailPointerBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Only the image needs an id mapping. The root (slot 0) and the title (slot 1) are found
        // by their binding tags, so the array holds 3.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.course_pointer_iv, 2);
    }
    private long dirtyFlags = -1L;

    public CoursePointerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private CoursePointerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem Item) {
        this.mItem = Item;
        // mItem is written before the flag, so the next executeBindings reads the new item. The
        // bits are OR-ed, so a pending 0x2 from invalidateAll is kept.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the rest of the method works
            // from the local copy. A setItem that arrives during binding raises a fresh bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem item = mItem;

        // The mask 0x3 covers both item (0x1) and invalidate-all (0x2). For example, after setItem
        // alone the flags are 0x1, and 0x1 & 0x3 is 1, so the title refreshes. A null item leaves
        // itemTitle null, and the view shows no text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and a value of another type fails the cast. Any other id
        // returns false.
        if (app.BR.item == variableId) {
            setItem((com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
