/*
 * Wraps the inflated fragment_quiz_overview tree. Static tables tell mapBindings which of 23 slots
 * each view or included layout fills, and the private constructor passes those slots to the
 * QuestionCardBaseBinding constructor. The only state is one dirty flag, guarded by the instance
 * lock. invalidateAll sets it and schedules a rebind, and executeBindings clears it and runs the
 * three contained bindings. This binding has no expressions of its own, so its binding work is
 * only forwarding to those children.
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
 * Binding of the layout fragment_quiz_overview, as the quiz overview screen reads it (a
 * QuestionCardBaseBinding): its no-network, error and loading states are included layouts.
 */
public class QuizOverviewBinding extends app.databinding4.QuestionCardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the three includes attached to it take slots 1 to 3, and
        // sViewsWithIds fills slots 4 to 22, which gives 23 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"empty_state_no_network", "empty_state_error", "item_test_attempt_shimmer_loading"},
            new int[] {1, 2, 3},
            new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading});
        // Each id maps to the slot the private constructor reads, so the numbers here and the
        // indexes there must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_badge, 4);
        sViewsWithIds.put(R.id.badge_title_tv, 5);
        sViewsWithIds.put(R.id.icon_ll, 6);
        sViewsWithIds.put(R.id.info_iv, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.information_tv, 9);
        sViewsWithIds.put(R.id.languageText, 10);
        sViewsWithIds.put(R.id.ctaText, 11);
        sViewsWithIds.put(R.id.duration_tv, 12);
        sViewsWithIds.put(R.id.pdf, 13);
        sViewsWithIds.put(R.id.pdfNotesTitleTv, 14);
        sViewsWithIds.put(R.id.infoText, 15);
        sViewsWithIds.put(R.id.syllabus_text, 16);
        sViewsWithIds.put(R.id.language_cl, 17);
        sViewsWithIds.put(R.id.language_tv, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.titleText, 20);
        sViewsWithIds.put(R.id.cancel_timer_button, 21);
        sViewsWithIds.put(R.id.button_start_quiz, 22);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x1; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;

    public QuizOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private QuizOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count the base reserves observers for. The remaining slots go
        // in the order the QuestionCardBaseBinding constructor declares, so reordering either side
        // mismatches views.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (app.binding3.EmptyStateBaseBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (app.binding3.ButtonContainerBaseBinding) bindings[1]
            , (app.databinding4.OptionBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Attaches each included binding to this one, so their rebind requests go through this
        // binding.
        setContainedBinding(this.errorState);
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.optionState);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on root
        // so that DataBindingUtil.getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full refresh also invalidates the three included bindings before the rebind is
        // scheduled.
        errorState.invalidateAll();
        noNetworkState.invalidateAll();
        optionState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the own flag first, under the lock; only when it is clear are the children
            // asked, stopping at the first one with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return errorState.hasPendingBindings() || noNetworkState.hasPendingBindings() || optionState.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before forwarding, so an invalidation raised while the children run sets the
            // flag again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorState);
        executeBindingsOn(noNetworkState);
        executeBindingsOn(optionState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static QuizOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuizOverviewBinding>inflateInternal(inflater, R.layout.fragment_quiz_overview, root, attachToRoot, component);
    }

    @NonNull
    public static QuizOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the view comes back detached, as with
        // LayoutInflater given a null root.
        return ViewDataBinding.<QuizOverviewBinding>inflateInternal(inflater, R.layout.fragment_quiz_overview, null, false, component);
    }

    public static QuizOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuizOverviewBinding)bind(component, view, R.layout.fragment_quiz_overview);
    }
}
