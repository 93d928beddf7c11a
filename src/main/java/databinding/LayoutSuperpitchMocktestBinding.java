/*
 * Binds the super pitch layout, giving its header, title, subtitle, count, list and footer views
 * to the test analysis base class and keeping the root FrameLayout privately. The constructor
 * receives a seven-slot array from mapBindings, passes six of the slots to the base in that
 * class's parameter order, then untags the root, records this binding on it and marks it dirty.
 * The static inflate and bind methods lead to the constructor. A single dirty flag, guarded by the
 * instance lock, links invalidateAll, hasPendingBindings and executeBindings.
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

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout layout_superpitch_mocktest (the super pitch card): its header, title,
 * subtitle, course count, course list and footer, found by id.
 */
public class LayoutSuperpitchMocktestBinding extends app.databinding4.TestAnalysisBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the views in the layout: header 1, title 2, subtitle 3,
        // count 4, list 5, footer 6. The constructor relies on each of these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cl, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.subtitle_tv, 3);
        sViewsWithIds.put(R.id.count_tv, 4);
        sViewsWithIds.put(R.id.questions_rv, 5);
        sViewsWithIds.put(R.id.footer_tv, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks everything dirty until invalidateAll reduces it to one bit.
     */
    private long mDirtyFlags = -1;

    public LayoutSuperpitchMocktestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutSuperpitchMocktestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, count_tv in slot 4 is passed first and title_tv in slot 2 last. Four of the
        // views are TextViews, so swapping two of those would not fail a cast but would hand the
        // wrong views to the base; keep this list in line with both sViewsWithIds and the base
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]);
        // The root is kept privately; the other views are reached through the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's marker tag, which mapping has already read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no variables, so one bit stands for the whole binding.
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
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; attachToRoot only has an effect when root is non-null.
        return ViewDataBinding.<LayoutSuperpitchMocktestBinding>inflateInternal(inflater, R.layout.layout_superpitch_mocktest, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and left unattached.
        return ViewDataBinding.<LayoutSuperpitchMocktestBinding>inflateInternal(inflater, R.layout.layout_superpitch_mocktest, null, false, component);
    }

    public static LayoutSuperpitchMocktestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSuperpitchMocktestBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the cast narrows the library's general result.
        return (LayoutSuperpitchMocktestBinding)bind(component, view, R.layout.layout_superpitch_mocktest);
    }
}
