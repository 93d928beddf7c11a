/*
 * Binds the category_select_bottom_sheet layout. inflate or bind produce an instance, and its
 * constructor maps the root and four id-marked views, passes the title, list and two buttons to
 * the parent binding in that order, and queues a first rebind. The dirty flag is the only state.
 * executeBindings clears it without touching a view, so hasPendingBindings turns false after the
 * first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.profile.databinding.CategorySelectBinding;

import com.dornerio.tbapp.userprofile.R;

/**
 * Binding of the layout category_select_bottom_sheet: its views found by id.
 */
public class CategorySelectBottomSheetBinding extends CategorySelectBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.categoryRecyclerView, 2);
        sViewsWithIds.put(R.id.doneButton, 3);
        // Slots 1 to 4 go to the parent constructor by position. Reordering these entries without
        // changing the casts below would hand the parent the wrong views or throw
        // ClassCastException.
        sViewsWithIds.put(R.id.cancelButton, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public CategorySelectBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategorySelectBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and the 0x1 set by invalidateAll
            // report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id without storing anything, since this binding holds no
            // variables.
            return variableSet;
    }

    @NonNull
    public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent may be null. attachToRoot only has an effect when a parent is given.
        return ViewDataBinding.<CategorySelectBottomSheetBinding>inflateInternal(inflater, R.layout.category_select_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout parameters are not resolved against any container.
        return ViewDataBinding.<CategorySelectBottomSheetBinding>inflateInternal(inflater, R.layout.category_select_bottom_sheet, null, false, component);
    }

    public static CategorySelectBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategorySelectBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding the library builds for category_select_bottom_sheet
        // is this class.
        return (CategorySelectBottomSheetBinding)bind(component, view, R.layout.category_select_bottom_sheet);
    }
}
