/*
 * Gives typed access to the views of the item_nav_frag_section_details layout: a LinearLayout root
 * and eleven child views found by id. The public constructor calls mapBindings, which gathers
 * these views into a twelve-slot array, with the root in slot 0 and each id in the slot named in
 * sViewsWithIds. The private constructor then casts each slot into its field. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, which is set at construction and
 * cleared when bindings run; no view content is written here.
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
 * Binding of the layout item_nav_frag_section_details: its views found by id.
 */
public class ItemNavFragSectionDetailsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot, not the put order, decides
     * which field gets the view: R.id.view_rv is put at 11, so bindings[11] becomes viewRv. Slot 0
     * is not listed because it holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_child_cl, 1);
        sViewsWithIds.put(R.id.section_name_tv, 2);
        sViewsWithIds.put(R.id.expand_iv, 3);
        sViewsWithIds.put(R.id.section_progress_pb, 4);
        sViewsWithIds.put(R.id.attempted_question_tv, 5);
        sViewsWithIds.put(R.id.unattempted_question_tv, 6);
        sViewsWithIds.put(R.id.unseen_question_tv, 7);
        sViewsWithIds.put(R.id.marked_question_tv, 8);
        sViewsWithIds.put(R.id.section_taq_tq_cl, 9);
        sViewsWithIds.put(R.id.section_taq_tq_tv, 10);
        sViewsWithIds.put(R.id.view_rv, 11);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionChildCl;
    @NonNull
    public final android.widget.TextView sectionNameTv;
    @NonNull
    public final android.widget.ImageView expandIv;
    @NonNull
    public final android.widget.ProgressBar sectionProgressPb;
    @NonNull
    public final android.widget.TextView attemptedQuestionTv;
    @NonNull
    public final android.widget.TextView unattemptedQuestionTv;
    @NonNull
    public final android.widget.TextView unseenQuestionTv;
    @NonNull
    public final android.widget.TextView markedQuestionTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionTaqTqCl;
    @NonNull
    public final android.widget.TextView sectionTaqTqTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView viewRv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll narrows the flag to bit 0.
     */
    private long mDirtyFlags = -1;

    public ItemNavFragSectionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must exceed the largest slot in sViewsWithIds, which is 11; with a smaller
        // count the array would have no room for view_rv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemNavFragSectionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the view under that id to have this type; a view of another type fails
        // here with ClassCastException.
        this.sectionChildCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.sectionNameTv = (android.widget.TextView) bindings[2];
        this.expandIv = (android.widget.ImageView) bindings[3];
        this.sectionProgressPb = (android.widget.ProgressBar) bindings[4];
        this.attemptedQuestionTv = (android.widget.TextView) bindings[5];
        this.unattemptedQuestionTv = (android.widget.TextView) bindings[6];
        this.unseenQuestionTv = (android.widget.TextView) bindings[7];
        this.markedQuestionTv = (android.widget.TextView) bindings[8];
        this.sectionTaqTqCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.sectionTaqTqTv = (android.widget.TextView) bindings[10];
        this.viewRv = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, which hasPendingBindings and
        // executeBindings also take, so each of them sees a whole value.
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
    protected void executeBindings() {
        // Resetting the flag is the only effect; no view is written. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemNavFragSectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent to the deprecated overload, which inflates the
        // layout and attaches it to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNavFragSectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNavFragSectionDetailsBinding>inflateInternal(inflater, R.layout.item_nav_frag_section_details, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNavFragSectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNavFragSectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent.
        return ViewDataBinding.<ItemNavFragSectionDetailsBinding>inflateInternal(inflater, R.layout.item_nav_frag_section_details, null, false, component);
    }

    public static ItemNavFragSectionDetailsBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component;
        // the result of the base bind is cast to this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNavFragSectionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNavFragSectionDetailsBinding)bind(component, view, R.layout.item_nav_frag_section_details);
    }
}
