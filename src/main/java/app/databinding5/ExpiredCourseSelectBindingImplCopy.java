/*
 * Concrete binding for a course-selection screen with a root ConstraintLayout, four included
 * layouts and three views found by id, and no bound variables. mapBindings fills an eight-slot
 * array that the private constructor casts slot by slot into the parent's fields. A single
 * dirty-flag long tracks changes: one bit for each of the four observed local fields (0x1, 0x2,
 * 0x4, 0x8), plus 0x10 for invalidateAll. Each lifecycle method acts on its own flags before
 * walking footer, header, emptyView and tabs in that order.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.EmptyStateBaseBinding;
import app.binding3.ExpiredCourseBaseBinding;
import app.binding3.ButtonContainerBaseBinding;
import app.databinding4.ProgressLayoutBinding;
import app.valtara.DataBindingIds;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public class ExpiredCourseSelectBindingImplCopy extends VideoSelectCourseFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The root entry, slot 0, lists four included layouts. Their bindings take slots 1 to 4 in
        // the same order as the names and layout ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(
                0,
                new String[]{"empty_state_no_network", "empty_state_error", "progress_bar", "include_expired_select_course_bottom_layout"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.progress_bar, R.layout.include_expired_select_course_bottom_layout});
        // View ids go to slots 5, 6 and 7, after the included layouts.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.select_course_video_fragment_rv, 5);
        VIEW_ID_MAP.put(R.id.bottom_cl, 6);
        VIEW_ID_MAP.put(R.id.know_more_btn, 7);
    }

    /**
     * -1L sets every bit, so hasPendingBindings is true from construction.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ExpiredCourseSelectBindingImplCopy(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots: the root, four includes and three views. A smaller count would break
        // the bindings[7] cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags were reset first, so anything marked while a child binds stays pending for the
        // next pass.
        ViewDataBinding.executeBindingsOn(footer);
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(emptyView);
        ViewDataBinding.executeBindingsOn(tabs);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only with clean own flags, and it returns at the first child that still has
        // pending work.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (tabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so only the full-invalidation bit is left until
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        footer.invalidateAll();
        header.invalidateAll();
        emptyView.invalidateAll();
        tabs.invalidateAll();
        requestRebind();
    }

    private ExpiredCourseSelectBindingImplCopy(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the switch below. For example, bindings[1] is the
        // empty_state_no_network include and bindings[7] is know_more_btn.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[6]
                , (EmptyStateBaseBinding) bindings[2]
                , (ExpiredCourseBaseBinding) bindings[4]
                , (MaterialButton) bindings[7]
                , (ButtonContainerBaseBinding) bindings[1]
                , (ProgressLayoutBinding) bindings[3]
                , (RecyclerView) bindings[5]
        );
        // A contained child routes its rebind requests through this binding instead of scheduling
        // its own.
        setContainedBinding(header);
        setContainedBinding(tabs);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings read to find this view.
        this.rootLayout.setTag(null);
        setContainedBinding(footer);
        setContainedBinding(emptyView);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids outside 0 to 3 fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateModel((ButtonContainerBaseBinding) object, fieldId);
            case 1 :
                return onChangeExpiredCourseModel((ExpiredCourseBaseBinding) object, fieldId);
            case 2 :
                return onChangeProgressModel((EmptyStateBaseBinding) object, fieldId);
            case 3 :
                return onChangeListModel((ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyStateModel(ButtonContainerBaseBinding ViewModel, int fieldId) {
        // Only the whole-object id counts. For id 1 it ORs in 0x2, leaving 0x12 after
        // invalidateAll, and returns true so the base class asks for a rebind. Other field ids
        // return false.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiredCourseModel(ExpiredCourseBaseBinding ViewModel, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressModel(EmptyStateBaseBinding ViewModel, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListModel(ProgressLayoutBinding ViewModel, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and value; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
