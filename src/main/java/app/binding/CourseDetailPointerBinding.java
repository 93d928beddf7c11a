/*
 * Binds the course_detail_pointer layout: two views found by id under a FrameLayout root, plus a
 * pointer item variable. setPointerItem stores the value, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then clears the flags without writing to either view. The static inflate
 * and bind methods build instances through ViewDataBinding, which calls the public constructor.
 */
package app.binding;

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
 * Binding of the layout course_detail_pointer: its views found by id.
 */
public class CourseDetailPointerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // pointerText gets slot 1 and pointerIcon slot 2; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pointerText, 1);
        sViewsWithIds.put(R.id.pointerIcon, 2);
    }

    @NonNull
    public final android.widget.TextView pointerText;
    @NonNull
    public final android.widget.ImageView pointerIcon;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Holds the last value passed to setPointerItem; null until then.
     */
    @Nullable
    private Object mPointerItem;
    /**
     * All bits are set at first; the constructor's invalidateAll reduces the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public CourseDetailPointerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, pointerText and pointerIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CourseDetailPointerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pointerText = (android.widget.TextView) bindings[1];
        this.pointerIcon = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the initial rebind so that executeBindings runs once after construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; apart from invalidateAll, only
        // setPointerItem dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id returns true here; to store a pointer item, call setPointerItem directly.
            return variableSet;
    }

    public void setPointerItem(@Nullable Object pointerItem) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mPointerItem = pointerItem;
        synchronized(this) {
            // OR keeps any bit already pending; with 0x1 already set, as after invalidateAll, the
            // value stays 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Asks the library to run executeBindings later instead of updating the views now.
        requestRebind();
    }

    @Nullable
    public Object getPointerItem() {
        // Returns the reference last passed to setPointerItem, or null.
        return mPointerItem;
    }

    @NonNull
    public static CourseDetailPointerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseDetailPointerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CourseDetailPointerBinding>inflateInternal(inflater, R.layout.course_detail_pointer, root, attachToRoot, component);
    }

    @NonNull
    public static CourseDetailPointerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseDetailPointerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CourseDetailPointerBinding>inflateInternal(inflater, R.layout.course_detail_pointer, null, false, component);
    }

    public static CourseDetailPointerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseDetailPointerBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates a binding over an existing course_detail_pointer view.
        return (CourseDetailPointerBinding)bind(component, view, R.layout.course_detail_pointer);
    }
}
