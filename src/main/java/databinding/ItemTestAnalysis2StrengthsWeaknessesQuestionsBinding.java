/*
 * Wraps a layout whose root FrameLayout holds one RecyclerView found by id and exposes it as a
 * public field. The binding sets nothing on that field. The constructor fills it from a two-slot
 * mapped array and tags the root. Since no variables or expressions exist, invalidateAll and
 * executeBindings only set and clear a single dirty bit under the instance lock.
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
 * Binding of the layout item_test_analysis2_strengths_weaknesses_questions: its views found by id.
 */
public class ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // questionsRv is captured in slot 1, the index that the constructor casts.
        sViewsWithIds.put(R.id.questionsRv, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionsRv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every access to this flag holds the instance lock. The initial -1 makes a new instance count
     * as pending.
     */
    private long mDirtyFlags = -1;

    public ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and questionsRv at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A mismatch with the layout's view type throws here, before the root is tagged.
        this.questionsRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the binding be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since every change leads to the same empty pass.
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
    protected void executeBindings() {
        synchronized(this) {
            // The pass applies nothing, so only the reset matters. After it, hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id reports success, and the value is dropped.
            return variableSet;
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout by its resource id through the base helper, using the given parent
        // and attach choice.
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses_questions, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses_questions, null, false, component);
    }

    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base returning the binding made for this layout's id.
        return (ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding)bind(component, view, R.layout.item_test_analysis2_strengths_weaknesses_questions);
    }
}
