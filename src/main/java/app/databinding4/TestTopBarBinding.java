/*
 * Binds the fragment_test_attempt_generic_question layout in a single walk of the view tree that
 * fills fifteen slots. Slot 0 is the LinearLayout root, and slots 1 to 14 hold the toolbar,
 * question and marking labels, clock, review, bookmark and report icons, question list and jump
 * controls, each found by id. The binding holds no variables and observes no fields, so its job is
 * to expose these views. Its dirty flag moves from invalidateAll through hasPendingBindings to
 * executeBindings without updating any view.
 */
package app.databinding4;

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
 * Binding of the layout fragment_test_attempt_generic_question: its views found by id.
 */
public class TestTopBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the bindings index that the constructor casts for that
        // field. Moving an id to another slot without changing both gives a ClassCastException or
        // the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.question_number_tv, 2);
        sViewsWithIds.put(R.id.question_title_tv, 3);
        sViewsWithIds.put(R.id.positive_marking_tv, 4);
        sViewsWithIds.put(R.id.negative_marking_tv, 5);
        sViewsWithIds.put(R.id.clock_iv, 6);
        sViewsWithIds.put(R.id.clock_tv, 7);
        sViewsWithIds.put(R.id.marked_for_review_iv, 8);
        sViewsWithIds.put(R.id.bookmark_iv, 9);
        sViewsWithIds.put(R.id.report_iv, 10);
        sViewsWithIds.put(R.id.question_rv, 11);
        sViewsWithIds.put(R.id.scroll_to_bottom_layout, 12);
        sViewsWithIds.put(R.id.jump_to_image_iv, 13);
        sViewsWithIds.put(R.id.jump_to_text_tv, 14);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topToolbar;
    @NonNull
    public final android.widget.TextView questionNumberTv;
    @NonNull
    public final android.widget.TextView questionTitleTv;
    @NonNull
    public final android.widget.TextView positiveMarkingTv;
    @NonNull
    public final android.widget.TextView negativeMarkingTv;
    @NonNull
    public final android.widget.ImageView clockIv;
    @NonNull
    public final android.widget.TextView clockTv;
    @NonNull
    public final android.widget.ImageView markedForReviewIv;
    @NonNull
    public final android.widget.ImageView bookmarkIv;
    @NonNull
    public final android.widget.ImageView reportIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionRv;
    @NonNull
    public final android.widget.LinearLayout scrollToBottomLayout;
    @NonNull
    public final android.widget.ImageView jumpToImageIv;
    @NonNull
    public final android.widget.TextView jumpToTextTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Set to -1 so all bits count as dirty until the constructor's invalidateAll reduces the flag
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    public TestTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root at 0 plus the fourteen id-mapped views; there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TestTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts follow the slot map: slot 1 is top_toolbar, a ConstraintLayout, and so on up
        // to slot 14, jump_to_text_tv.
        this.topToolbar = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.questionNumberTv = (android.widget.TextView) bindings[2];
        this.questionTitleTv = (android.widget.TextView) bindings[3];
        this.positiveMarkingTv = (android.widget.TextView) bindings[4];
        this.negativeMarkingTv = (android.widget.TextView) bindings[5];
        this.clockIv = (android.widget.ImageView) bindings[6];
        this.clockTv = (android.widget.TextView) bindings[7];
        this.markedForReviewIv = (android.widget.ImageView) bindings[8];
        this.bookmarkIv = (android.widget.ImageView) bindings[9];
        this.reportIv = (android.widget.ImageView) bindings[10];
        this.questionRv = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.scrollToBottomLayout = (android.widget.LinearLayout) bindings[12];
        this.jumpToImageIv = (android.widget.ImageView) bindings[13];
        this.jumpToTextTv = (android.widget.TextView) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's binding tag after mapping and then calling setRootTag leaves this
        // binding as the one recorded on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A new binding therefore starts with a pending rebind, which executeBindings later
        // clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The binding's own lock guards the flag against concurrent invalidation and execution.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag means a rebind has been requested but has not yet run.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; the views keep whatever the caller set on
            // them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TestTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_test_attempt_generic_question; the three-argument overload reaches
        // here with DataBindingUtil's default component.
        return ViewDataBinding.<TestTopBarBinding>inflateInternal(inflater, R.layout.fragment_test_attempt_generic_question, root, attachToRoot, component);
    }

    @NonNull
    public static TestTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attach set to false, the caller gets the inflated tree and adds it
        // itself.
        return ViewDataBinding.<TestTopBarBinding>inflateInternal(inflater, R.layout.fragment_test_attempt_generic_question, null, false, component);
    }

    public static TestTopBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout through DataBindingUtil and casts the result to
        // this class.
        return (TestTopBarBinding)bind(component, view, R.layout.fragment_test_attempt_generic_question);
    }
}
