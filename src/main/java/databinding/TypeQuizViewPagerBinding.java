/*
 * Binds fragment_test_type_quiz_view_pager_layout for FragmentTestTypeQuizViewPagerLayoutBinding,
 * without any data expressions. The constructor maps the tree into twelve slots and hands each
 * slot to the base class. Four slots are wrapped on the way: the two retry states in
 * StateRetryBinding, the toolbar view in TestQuizToolbar, and the loading state in a binding from
 * DataBindingUtil; the rest are cast to their view types. Only one dirty bit is tracked, and this
 * class offers no static inflate or bind methods of its own.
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
 * Binding of the layout fragment_test_type_quiz_view_pager_layout: the views of FragmentTestTypeQuizViewPagerLayoutBinding found by id.
 */
public class TypeQuizViewPagerBinding extends FragmentTestTypeQuizViewPagerLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 11 match the indexes the constructor reads; slot 0 is the root, which
        // is why mapBindings is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noNetworkState, 1);
        sViewsWithIds.put(R.id.errorState, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.quizVp, 4);
        sViewsWithIds.put(R.id.languageInfoTooltipTv, 5);
        sViewsWithIds.put(R.id.languageInfoTooltipLl, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.nextTv, 8);
        sViewsWithIds.put(R.id.previousTv, 9);
        sViewsWithIds.put(R.id.calculatorView, 10);
        sViewsWithIds.put(R.id.loadingState, 11);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TypeQuizViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and puts each id-matched view into the slot listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TypeQuizViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each wrapper is built once, here; changing a view's type in the layout means changing
        // its cast or wrapper in this call, in the order of the base constructor's parameters.
        super(bindingComponent, root, 0
            , app.databinding4.StateRetryBinding.bind((android.view.View) bindings[1])
            , app.databinding4.StateRetryBinding.bind((android.view.View) bindings[2])
            , new testattempt.ui.TestQuizToolbar((android.view.View) bindings[3])
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , androidx.databinding.DataBindingUtil.bind((android.view.View) bindings[11])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can be found again from the view.
        setRootTag(root);
        // Sets the dirty bit so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the binding's lock, so this write cannot interleave with executeBindings
        // clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag, including the all-bits value the field starts with, counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields were registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions in the layout, clearing the flag is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; the result is true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }
}
