/*
 * Binds the layout item_pyp_individual_target_cards, exposing seventeen of its views as public
 * final fields and its ConstraintLayout root privately. A static table maps each view id to a
 * slot; the constructor has mapBindings walk the root's tree and fill an 18-slot array, then casts
 * each slot into its field. No variables or observed fields exist, so the dirty flag set by
 * invalidateAll is cleared by executeBindings without any view being written. Instances come from
 * the inflate methods or from bind on an inflated view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout item_pyp_individual_target_cards (a previous year paper's card): its views
 * found by id.
 */
public class QuizTestCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids take slots 1 to 17; each slot here must match
        // the index read for the same field in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_six_layout, 1);
        sViewsWithIds.put(R.id.section_one_layout, 2);
        sViewsWithIds.put(R.id.footer_layout, 3);
        // Example: title_tv maps to 4, so the view found with that id lands in bindings[4] and
        // becomes titleTv.
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.label_three_tv, 5);
        sViewsWithIds.put(R.id.label_one_tv, 6);
        sViewsWithIds.put(R.id.section_two_layout, 7);
        sViewsWithIds.put(R.id.value_one_tv, 8);
        sViewsWithIds.put(R.id.value_four_tv, 9);
        sViewsWithIds.put(R.id.value_five_tv, 10);
        sViewsWithIds.put(R.id.attempted_pb, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.language_info_tv, 13);
        sViewsWithIds.put(R.id.syllabus_info_tv, 14);
        sViewsWithIds.put(R.id.section_three_layout, 15);
        sViewsWithIds.put(R.id.language_popup_tv, 16);
        sViewsWithIds.put(R.id.section_five_layout, 17);
    }

    @NonNull
    public final android.widget.LinearLayout sectionSixLayout;

    @NonNull
    public final android.widget.LinearLayout sectionOneLayout;

    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView labelThreeTv;

    @NonNull
    public final android.widget.TextView labelOneTv;

    @NonNull
    public final android.widget.LinearLayout sectionTwoLayout;

    @NonNull
    public final android.widget.TextView valueOneTv;

    @NonNull
    public final android.widget.TextView valueFourTv;

    @NonNull
    public final android.widget.TextView valueFiveTv;

    @NonNull
    public final android.widget.ProgressBar attemptedPb;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView languageInfoTv;

    @NonNull
    public final android.widget.TextView syllabusInfoTv;

    @NonNull
    public final android.widget.LinearLayout sectionThreeLayout;

    @NonNull
    public final android.widget.TextView languagePopupTv;

    @NonNull
    public final android.widget.LinearLayout sectionFiveLayout;

    /**
     * The root; kept private, callers reach it through getRoot().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public QuizTestCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the 17 mapped ids; a slot whose id the layout lacks stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private QuizTestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // A view whose class differs from the cast here throws ClassCastException during
        // construction.
        this.sectionSixLayout = (android.widget.LinearLayout) bindings[1];
        this.sectionOneLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout = (android.widget.LinearLayout) bindings[3];
        this.titleTv = (android.widget.TextView) bindings[4];
        this.labelThreeTv = (android.widget.TextView) bindings[5];
        this.labelOneTv = (android.widget.TextView) bindings[6];
        this.sectionTwoLayout = (android.widget.LinearLayout) bindings[7];
        this.valueOneTv = (android.widget.TextView) bindings[8];
        this.valueFourTv = (android.widget.TextView) bindings[9];
        this.valueFiveTv = (android.widget.TextView) bindings[10];
        this.attemptedPb = (android.widget.ProgressBar) bindings[11];
        this.divider = (android.view.View) bindings[12];
        this.languageInfoTv = (android.widget.TextView) bindings[13];
        this.syllabusInfoTv = (android.widget.TextView) bindings[14];
        this.sectionThreeLayout = (android.widget.LinearLayout) bindings[15];
        this.languagePopupTv = (android.widget.TextView) bindings[16];
        this.sectionFiveLayout = (android.widget.LinearLayout) bindings[17];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with the single bit this binding uses; any nonzero
                // value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings runs, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is ever registered and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view in this binding is set from data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static QuizTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot with a non-null root adds the inflated view to it; with root null the flag
        // is ignored by LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuizTestCardBinding>inflateInternal(inflater, R.layout.item_pyp_individual_target_cards, root, attachToRoot, component);
    }

    @NonNull
    public static QuizTestCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root is inflated detached and without layout params from a
        // container.
        return ViewDataBinding.<QuizTestCardBinding>inflateInternal(inflater, R.layout.item_pyp_individual_target_cards, null, false, component);
    }

    public static QuizTestCardBinding bind(@NonNull View view) {
        // Takes a view already inflated from this layout and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizTestCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuizTestCardBinding)bind(component, view, R.layout.item_pyp_individual_target_cards);
    }
}
