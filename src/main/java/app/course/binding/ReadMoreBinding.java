/*
 * Binds the item_course_faq row to a FaqItemClickListener view model. setViewModel stores it and
 * schedules a rebind, and executeBindings then copies its title and date into the two text views
 * held by ModuleBaseBinding and installs a root click handler that hands the view model back to
 * itself. Three child views are found by id through sViewsWithIds and passed to the superclass
 * constructor. setVariable routes the viewModel variable id to setViewModel.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dornerio.tbapp.base_course.R;

/**
 * Binding of the layout item_course_faq, a course FAQ row: its question and answer from the view
 * model, which also takes a tap on the row.
 */
public class ReadMoreBinding extends ModuleBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 3 index the array mapBindings returns; slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.desc_tv, 2);
        sViewsWithIds.put(R.id.icon_iv, 3);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    private long mDirtyFlags = -1;

    public ReadMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 reach the superclass in the order title_tv, desc_tv, icon_iv; placing
        // icon_iv in a TextView position would fail its cast with ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3]);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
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
    public void setViewModel(@Nullable app.course.ui.FaqItemClickListener viewModel) {
        // invalidateAll marks the binding dirty and requests a pass, so the views change on the
        // next pass rather than at once.
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Read once into a final local, so the click lambda keeps the view model of this pass even
        // if mViewModel is replaced before the next one.
        final app.course.ui.FaqItemClickListener viewModel = mViewModel;
        // With a null view model both texts are set to null, which a TextView shows as empty, and
        // the next line removes the click listener.
        titleText.setText(viewModel != null ? viewModel.getTitle() : null);
        dateText.setText(viewModel != null ? viewModel.getDate() : null);
        // Example: after setViewModel(m) and one pass, tapping the row calls m.onItemClicked(v,
        // m), with v the root view.
        mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModel.onItemClicked(v, viewModel));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is taken; a value of another type throws ClassCastException, and
        // any other id makes the method return false.
        if (BR.viewModel == variableId) {
            setViewModel((app.course.ui.FaqItemClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @NonNull
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_course_faq from the base_course module's resources, so the ids in
        // sViewsWithIds come from the same R class.
        return ViewDataBinding.<ReadMoreBinding>inflateInternal(inflater, R.layout.item_course_faq, root, attachToRoot, component);
    }

    @NonNull
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReadMoreBinding>inflateInternal(inflater, R.layout.item_course_faq, null, false, component);
    }

    public static ReadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReadMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be an item_course_faq root; the generic result is cast to this class.
        return (ReadMoreBinding)bind(component, view, R.layout.item_course_faq);
    }
}
