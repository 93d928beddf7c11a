/*
 * Binds fragment_test_analysis2, which holds a root frame, a RecyclerView found by id, a card
 * found by its layout tag and the binding of a layout included inside that card. mapBindings fills
 * four slots using both sIncludes and sViewsWithIds. The constructor passes the card, the included
 * binding and the list to PaymentDialogConfig, in that order. The included binding is registered
 * as contained, and invalidateAll, hasPendingBindings and executeBindings each forward to it after
 * handling this binding's own flag. As a result, parent and child rebind together.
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
 * Binding of the layout fragment_test_analysis2: its views found by id.
 */
public class TestAnalysis2Binding extends testbinding.PaymentDialogConfig {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The next-activity card (slot 2, bound by its tag) holds the included next_activity_bottom_layout (slot 3).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 2 is the parent view that holds the include, and the table size of 4 matches the
        // slot count given to mapBindings.
        sIncludes.setIncludes(2,
            new String[] {"next_activity_bottom_layout"},
            new int[] {3},
            new int[] {R.layout.next_activity_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, in slot 1; slots 2 and 3 come from tags and the include
        // table.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TestAnalysis2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the list at 1, the card at 2 and the included binding at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TestAnalysis2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (databinding.NextActivityBottomLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // nextActivityCard and nextActivityLayout are superclass fields filled by the call above,
        // so they can be used only after it.
        this.nextActivityCard.setTag(null);
        // Makes this binding the parent of the included one, so the child's rebinds run as part of
        // this binding's rebinds.
        setContainedBinding(this.nextActivityLayout);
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
        // Invalidates the included binding too, so both redo their bindings on the next pass.
        nextActivityLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is clear.
        if (nextActivityLayout.hasPendingBindings()) {
            return true;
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
        // Runs the included binding's pending bindings after this binding's flag has been cleared.
        executeBindingsOn(nextActivityLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variable id and keeps none.
            return variableSet;
    }

    @NonNull
    public static TestAnalysis2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestAnalysis2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_test_analysis2, which also inflates the included layout through the
        // include table, and attaches to root only if attachToRoot is true.
        return ViewDataBinding.<TestAnalysis2Binding>inflateInternal(inflater, R.layout.fragment_test_analysis2, root, attachToRoot, component);
    }

    @NonNull
    public static TestAnalysis2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestAnalysis2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TestAnalysis2Binding>inflateInternal(inflater, R.layout.fragment_test_analysis2, null, false, component);
    }

    public static TestAnalysis2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestAnalysis2Binding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding associated with view for fragment_test_analysis2, cast to this
        // class.
        return (TestAnalysis2Binding)bind(component, view, R.layout.fragment_test_analysis2);
    }
}
