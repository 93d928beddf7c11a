/*
 * Binds the include_course_pass_card layout by finding the root and five child views by id and
 * wiring the action text to a pass item and a click listener. setViewModel and setValneTro each
 * store their value, set their own dirty bit and ask for a rebind. executeBindings then copies and
 * clears the bits under the lock, and if any bit is set, writes the item's click text and installs
 * or removes the click handler. Only the action text is written here; the other views are just
 * made available through the superclass.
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
 * Binding of the layout include_course_pass_card, the course pass card inside a pass row: the
 * title, the new and the struck-out old price, the unlock line and the buy text, found by id. The
 * row's holder writes the texts itself; the buy text shows the pass's click text and hands a tap
 * to the click listener with the pass.
 */
public class IncludeCoursePassCardBinding extends app.databinding5.ValneTroBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, e.g. R.id.action_tv to 5; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.new_price, 2);
        sViewsWithIds.put(R.id.old_price, 3);
        sViewsWithIds.put(R.id.unlock_text, 4);
        sViewsWithIds.put(R.id.action_tv, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 listener changed, 0x2 pass changed, 0x4 full invalidation. The initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public IncludeCoursePassCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeCoursePassCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the title, the root, the new price and the action text in these
        // positions; all its other slots get null.
        super(bindingComponent, root, 0,
                null, (android.widget.TextView) bindings[1], null,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5],
                null, null, null, null, null, null, null, null);
        // The old price and unlock text are not passed to the superclass constructor, so they are
        // set on inherited fields after the super call.
        this.oldPrice = (android.widget.TextView) bindings[3];
        this.unlockText = (android.widget.TextView) bindings[4];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable course.pass.ValneTroClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next frame end in a single bind pass.
        super.requestRebind();
    }

    @Override
    public void setValneTro(@Nullable com.dornerio.tbapp.models.course.ValneTro valneTro) {
        this.valneTro = valneTro;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the bind sets a
            // fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.dornerio.tbapp.models.course.ValneTro item = valneTro;
        final course.pass.ValneTroClickListener listener = viewModel;
        // 0x7 covers all three bits, so either setter or invalidateAll triggers the block: after
        // only setValneTro the flags are 0x2, and 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null pass clears the text.
            this.actionTv.setText(item != null ? item.getClickText() : null);
            // A handler needs both values; if either is null the previous handler is removed, so
            // taps stop reaching a listener or pass that was replaced.
            if (item != null && listener != null) {
                // The lambda captures the local copies, so a tap reports the listener and pass
                // that were current at this bind.
                this.actionTv.setOnClickListener(v -> listener.onValneTroClick(v, item));
            } else {
                this.actionTv.setOnClickListener(null);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is refused, so values reach this binding only through the typed
        // setters.
        return false;
    }

    @NonNull
    public static IncludeCoursePassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCoursePassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeCoursePassCardBinding>inflateInternal(inflater, R.layout.include_course_pass_card, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeCoursePassCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCoursePassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeCoursePassCardBinding>inflateInternal(inflater, R.layout.include_course_pass_card, null, false, component);
    }

    public static IncludeCoursePassCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCoursePassCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeCoursePassCardBinding)bind(component, view, R.layout.include_course_pass_card);
    }
}
