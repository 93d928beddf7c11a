/*
 * Wraps the fragment_questions_reattempt layout by building TestSolutionsBinding from a 20-slot
 * array that holds plain views and four bindings of included layouts. The constructor passes those
 * entries to the parent, registers the four included bindings as contained bindings, and clears
 * the tags of the views it owns. invalidateAll, hasPendingBindings and executeBindings first
 * handle this binding's own dirty flag and then pass the same call to each included binding, so a
 * rebind of the screen covers every part of it.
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
 * Binding of the layout fragment_questions_reattempt: the views and included layouts of
 * TestSolutionsBinding (the header, the empty state, the question navigation and the drawer's
 * toolbar are included layouts; the calculator card is a plain include found by its id).
 */
public class QuestionsReattemptBinding extends app.databinding4.TestSolutionsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match the count given to mapBindings; each entry records the includes found
        // under one container slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Under the container at slot 1, the reattempt_header layout is included and its binding
        // goes to slot 2; the other three includes follow the same pattern, into slots 11, 13 and
        // 19.
        sIncludes.setIncludes(1,
            new String[] {"reattempt_header"},
            new int[] {2},
            new int[] {R.layout.reattempt_header});
        sIncludes.setIncludes(10,
            new String[] {"reattempt_empty_view"},
            new int[] {11},
            new int[] {R.layout.reattempt_empty_view});
        sIncludes.setIncludes(12,
            new String[] {"question_nav"},
            new int[] {13},
            new int[] {R.layout.question_nav});
        sIncludes.setIncludes(18,
            new String[] {"toolbar_test_question_reattempt"},
            new int[] {19},
            new int[] {R.layout.toolbar_test_question_reattempt});
        // Slots taken by includes (2, 11, 13, 19) and their containers (1, 10, 12, 18) are left
        // out of this table, so each slot from 0 to 19 is filled exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabsContainer, 3);
        sViewsWithIds.put(R.id.questionTabs, 4);
        sViewsWithIds.put(R.id.timerFrame, 5);
        sViewsWithIds.put(R.id.timerContainer, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.durationContainer, 8);
        sViewsWithIds.put(R.id.durationPager, 9);
        sViewsWithIds.put(R.id.backButton, 14);
        sViewsWithIds.put(R.id.titleText, 15);
        sViewsWithIds.put(R.id.spacer, 16);
        // calculator_include is only a view with an id, so it is cast to View at slot 17 rather
        // than to a binding.
        sViewsWithIds.put(R.id.calculator_include, 17);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    private long mDirtyFlags = -1;

    public QuestionsReattemptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 covers slots 0 through 19, including the four bindings of the included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private QuestionsReattemptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match what mapBindings put at that slot: binding types at 2, 11, 13 and
        // 19, a DrawerLayout at the root slot 0, and plain views at the others.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (app.binding3.ActionButtonBaseBinding) bindings[2]
            , (com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView) bindings[4]
            , (app.databinding4.QuestionNavBinding) bindings[13]
            , (com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (app.binding3.ToolbarBaseBinding2) bindings[19]
            , (android.view.View) bindings[17]
            , (app.databinding4.ReattemptEmptyViewBinding) bindings[11]);
        this.bottomBar.setTag(null);
        this.drawerLayout.setTag(null);
        // Registers each included binding under this one, so they share its lifecycle and
        // rebinding.
        setContainedBinding(this.headerView);
        setContainedBinding(this.emptyView);
        setContainedBinding(this.questionNav);
        setContainedBinding(this.drawerContent);
        // Slots 1 and 18 hold the containers of the header and toolbar includes; they are kept
        // here only to clear their tags.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.navContainer.setTag(null);
        setRootTag(root);
        // Marks this binding and all four included ones dirty, since invalidateAll goes on to
        // invalidate each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each included binding gets its own rebind scheduled, so none of them is skipped when the
        // screen is refreshed.
        headerView.invalidateAll();
        emptyView.invalidateAll();
        questionNav.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true on the first dirty included binding; false means this binding and all four
        // included ones are clean.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (questionNav.hasPendingBindings()) {
            return true;
        }
        if (drawerContent.hasPendingBindings()) {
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
            // The own flag is cleared first, and then each included binding runs whatever it has
            // pending.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs an included binding only if it has pending work, in the order
        // header, empty view, navigation, drawer content.
        executeBindingsOn(headerView);
        executeBindingsOn(emptyView);
        executeBindingsOn(questionNav);
        executeBindingsOn(drawerContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id without passing anything to the included bindings.
            return variableSet;
    }

    @NonNull
    public static QuestionsReattemptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionsReattemptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_questions_reattempt, whose root must be the DrawerLayout cast at slot
        // 0.
        return ViewDataBinding.<QuestionsReattemptBinding>inflateInternal(inflater, R.layout.fragment_questions_reattempt, root, attachToRoot, component);
    }

    @NonNull
    public static QuestionsReattemptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionsReattemptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QuestionsReattemptBinding>inflateInternal(inflater, R.layout.fragment_questions_reattempt, null, false, component);
    }

    public static QuestionsReattemptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuestionsReattemptBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_questions_reattempt layout for this cast to
        // match.
        return (QuestionsReattemptBinding)bind(component, view, R.layout.fragment_questions_reattempt);
    }
}
