/*
 * Concrete binding for test_series_section_item_test that finds fifty views by id and passes them,
 * cast to their widget types, to SectionTestBaseBinding, keeping the root FrameLayout privately.
 * It also accepts a TestSeriesSectionTest through setTest, which stores it in the inherited test
 * field and schedules a rebind. Updates run through one dirty flag: invalidateAll sets it and
 * schedules a pass, executeBindings clears it without writing to any view, and hasPendingBindings
 * reports it. Static inflate and bind methods reach the class through ViewDataBinding using the
 * layout id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

/**
 * Binding of the layout test_series_section_item_test: its views found by id.
 */
public class TestSeriesTestCardBinding extends SectionTestBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the array slot that the private constructor reads, and the slots run
        // from 1 to 50 without gaps. The cast at each index must match the view type that the
        // layout gives that id, or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.headerTitleTv, 3);
        sViewsWithIds.put(R.id.headerGuideline, 4);
        sViewsWithIds.put(R.id.headerIconOne, 5);
        sViewsWithIds.put(R.id.headerIconTwo, 6);
        sViewsWithIds.put(R.id.headerIconThree, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.footerDivider, 9);
        sViewsWithIds.put(R.id.footerGuideline, 10);
        sViewsWithIds.put(R.id.footerTitleTv, 11);
        sViewsWithIds.put(R.id.footerSubtitleTv, 12);
        sViewsWithIds.put(R.id.footerInfoTv, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.contentDivider, 15);
        sViewsWithIds.put(R.id.contentRowLayout, 16);
        sViewsWithIds.put(R.id.contentTitleTv, 17);
        sViewsWithIds.put(R.id.contentSubtitleTv, 18);
        sViewsWithIds.put(R.id.contentInfoTv, 19);
        sViewsWithIds.put(R.id.statusLayout, 20);
        sViewsWithIds.put(R.id.statusTv, 21);
        sViewsWithIds.put(R.id.statusDividerView, 22);
        sViewsWithIds.put(R.id.statusIcon, 23);
        sViewsWithIds.put(R.id.actionLayout, 24);
        sViewsWithIds.put(R.id.actionIcon, 25);
        sViewsWithIds.put(R.id.buttonDividerView, 26);
        sViewsWithIds.put(R.id.detailsGuideline, 27);
        sViewsWithIds.put(R.id.detailsLayout, 28);
        sViewsWithIds.put(R.id.detailsTitleTv, 29);
        sViewsWithIds.put(R.id.detailsSubtitleTv, 30);
        sViewsWithIds.put(R.id.detailsIconOne, 31);
        sViewsWithIds.put(R.id.detailsIconTwo, 32);
        sViewsWithIds.put(R.id.detailsTv, 33);
        sViewsWithIds.put(R.id.summaryLayout, 34);
        sViewsWithIds.put(R.id.summaryCardLayout, 35);
        sViewsWithIds.put(R.id.summaryFooterLayout, 36);
        sViewsWithIds.put(R.id.summaryTitleTv, 37);
        sViewsWithIds.put(R.id.summarySubtitleTv, 38);
        sViewsWithIds.put(R.id.summaryInfoTv, 39);
        sViewsWithIds.put(R.id.benefitsLayout, 40);
        sViewsWithIds.put(R.id.benefitsTitleTv, 41);
        sViewsWithIds.put(R.id.benefitsInfoTv, 42);
        sViewsWithIds.put(R.id.benefitsGuideline, 43);
        sViewsWithIds.put(R.id.extraTv, 44);
        sViewsWithIds.put(R.id.extraIcon, 45);
        sViewsWithIds.put(R.id.bookmarkIcon, 46);
        sViewsWithIds.put(R.id.headerEndView, 47);
        sViewsWithIds.put(R.id.headerInfoTv, 48);
        sViewsWithIds.put(R.id.statusDivider, 49);
        sViewsWithIds.put(R.id.benefitsIcon, 50);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TestSeriesTestCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 51 is slots 1 to 50 from sViewsWithIds plus slot 0 for the root. Adding an id
        // at slot 51 requires raising this count, or mapBindings writes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private TestSeriesTestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order, so the super constructor must list its parameters in the
        // same sequence. Neighbouring views often share a type, such as the TextViews at slots 11,
        // 12 and 13, so a swapped pair compiles yet binds the wrong view. The plain View casts at
        // slots 9, 15, 22, 26, 47 and 49 accept any view type.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[49]
            , (android.widget.ImageView) bindings[50]
            );
        // Slot 0 is the root, filled by mapBindings, and it is the only view this class keeps for
        // itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root during mapping. setRootTag then stores this binding
        // on the root, so the view can be traced back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first scheduled pass sees every field assigned, and it replaces the
        // initial -1 in mDirtyFlags with 0x1.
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
            // True from field initialisation at -1 until the next executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, because 0 was given to the parent constructor, so there is
        // nothing to react to and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock that invalidateAll and hasPendingBindings take, and
        // reads neither any view nor the stored test.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setTest(@Nullable TestSeriesSectionTest test) {
        // Assigns the inherited field and then requests a rebind, storing a null test like any
        // other value. mDirtyFlags is left as it is, so this call does not change what
        // hasPendingBindings reports.
        this.test = test;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value or calling setTest, so the test
        // reaches the binding only through setTest.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TestSeriesTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestSeriesTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates test_series_section_item_test and returns the binding built for it, cast to
        // this class.
        return ViewDataBinding.<TestSeriesTestCardBinding>inflateInternal(inflater, R.layout.test_series_section_item_test, root, attachToRoot, component);
    }

    @NonNull
    public static TestSeriesTestCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestSeriesTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached view with no parent layout params.
        return ViewDataBinding.<TestSeriesTestCardBinding>inflateInternal(inflater, R.layout.test_series_section_item_test, null, false, component);
    }

    public static TestSeriesTestCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestSeriesTestCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (TestSeriesTestCardBinding)bind(component, view, R.layout.test_series_section_item_test);
    }
}
