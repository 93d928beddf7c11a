/*
 * Forwards two values, a ValneTro and a click listener, from a pass row to the binding of its
 * included card, using three dirty bits to send only what changed. setValneTro sets 0x1 and
 * setPracticeHandler sets 0x2, each requesting a rebind; invalidateAll sets 0x4 and invalidates
 * the card. executeBindings copies the values into the card according to those bits and then runs
 * the card's own pass at once.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout all_courses_course_pass_item, one course pass row: the root, the included
 * pass card (include_course_pass_card) and the offer views the row's holder finds by id. The pass
 * and its click listener are handed down to the card.
 */
public class AllCoursesCoursePassItemBinding extends app.databinding5.AbstractValneTroBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root ConstraintLayout and the card's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"include_course_pass_card"},
            new int[] {1},
            new int[] {R.layout.include_course_pass_card});
        // No id-only views, so only the root and the include are mapped.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1: valneTro changed; 0x2: practiceHandler changed; 0x4: everything must be rebound.
     */
    private long mDirtyFlags = -1;

    public AllCoursesCoursePassItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AllCoursesCoursePassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card binding is the first argument and the root the second, the reverse of the slot
        // order.
        super(bindingComponent, root, 0,
                (app.databinding5.ValneTroBinding) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        setContainedBinding(this.sectionBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setValneTro(@Nullable com.dornerio.tbapp.models.course.ValneTro valneTro) {
        // The field is written before the bit, and the bit is ORed, so earlier pending changes
        // survive.
        this.valneTro = valneTro;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPracticeHandler(@Nullable course.pass.ValneTroClickListener practiceHandler) {
        this.practiceHandler = practiceHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 already covers 0x1 and 0x2 in the masks
                // below.
                mDirtyFlags = 0x4L;
        }
        sectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the row has bits set or the card still has work.
        return sectionBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter racing this pass sets a fresh bit
            // for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is 0x1 plus 0x4. After only setValneTro the flags are 0x1, so this branch runs and
        // the next, masked with 0x6, does not; after invalidateAll the flags are 0x4 and both run.
        if ((dirtyFlags & 0x5L) != 0) {
            sectionBinding.setValneTro(valneTro);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The handler goes to the card as its viewModel.
            sectionBinding.setViewModel(practiceHandler);
        }
        // Runs the card's pass right away, so its views reflect the values just set.
        executeBindingsOn(sectionBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is accepted; the values are set only through the typed setters above.
        return false;
    }

    @NonNull
    public static AllCoursesCoursePassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllCoursesCoursePassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AllCoursesCoursePassItemBinding>inflateInternal(inflater, R.layout.all_courses_course_pass_item, root, attachToRoot, component);
    }

    @NonNull
    public static AllCoursesCoursePassItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AllCoursesCoursePassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AllCoursesCoursePassItemBinding>inflateInternal(inflater, R.layout.all_courses_course_pass_item, null, false, component);
    }

    public static AllCoursesCoursePassItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AllCoursesCoursePassItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AllCoursesCoursePassItemBinding)bind(component, view, R.layout.all_courses_course_pass_item);
    }
}
