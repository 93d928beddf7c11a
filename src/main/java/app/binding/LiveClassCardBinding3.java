/*
 * Finds the views of live_class_card once and exposes them as fields; the binding declares no
 * variables. The public constructor runs mapBindings over the root using the id table built in the
 * static block. The private constructor then casts each slot of the resulting array into a field.
 * A long dirty flag records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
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
 * Binding of the layout live_class_card: its views found by id.
 */
public class LiveClassCardBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moduleRescheduleText, 1);
        sViewsWithIds.put(R.id.className, 2);
        sViewsWithIds.put(R.id.instructorName, 3);
        sViewsWithIds.put(R.id.moduleText, 4);
        sViewsWithIds.put(R.id.classDate, 5);
        sViewsWithIds.put(R.id.classTime, 6);
        sViewsWithIds.put(R.id.ivTeacher, 7);
        sViewsWithIds.put(R.id.innerLayout, 8);
        sViewsWithIds.put(R.id.ctaText, 9);
        sViewsWithIds.put(R.id.playIcon, 10);
        sViewsWithIds.put(R.id.moduleIcon, 11);
        sViewsWithIds.put(R.id.completedTick, 12);
        sViewsWithIds.put(R.id.classTimeLayout, 13);
        sViewsWithIds.put(R.id.dateIcon, 14);
        sViewsWithIds.put(R.id.classTimeRow, 15);
        sViewsWithIds.put(R.id.liveClassText, 16);
        sViewsWithIds.put(R.id.liveClassIcon, 17);
        sViewsWithIds.put(R.id.liveClassTagLayout, 18);
    }

    @NonNull
    public final android.widget.TextView moduleRescheduleText;
    @NonNull
    public final android.widget.TextView className;
    @NonNull
    public final android.widget.TextView instructorName;
    @NonNull
    public final android.widget.TextView moduleText;
    @NonNull
    public final android.widget.TextView classDate;
    @NonNull
    public final android.widget.TextView classTime;
    @NonNull
    public final android.widget.ImageView ivTeacher;
    @NonNull
    public final android.widget.LinearLayout innerLayout;
    @NonNull
    public final android.widget.TextView ctaText;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.ImageView moduleIcon;
    @NonNull
    public final android.view.View completedTick;
    @NonNull
    public final android.widget.LinearLayout classTimeLayout;
    @NonNull
    public final android.widget.ImageView dateIcon;
    @NonNull
    public final android.view.View classTimeRow;
    @NonNull
    public final android.widget.TextView liveClassText;
    @NonNull
    public final android.widget.ImageView liveClassIcon;
    @NonNull
    public final android.widget.LinearLayout liveClassTagLayout;
    /**
     * The root FrameLayout, reached at slot 0 without an entry in sViewsWithIds.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so every bit reads as dirty. The constructor then sets it to 1 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LiveClassCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root at 0 plus the 18 ids in the table. Every index in
        // sViewsWithIds must stay below this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LiveClassCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes no data objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Each cast assumes the view with that id has the declared type. A mismatch in the layout
        // throws ClassCastException here, while the binding is being built.
        this.moduleRescheduleText = (android.widget.TextView) bindings[1];
        this.className = (android.widget.TextView) bindings[2];
        this.instructorName = (android.widget.TextView) bindings[3];
        this.moduleText = (android.widget.TextView) bindings[4];
        this.classDate = (android.widget.TextView) bindings[5];
        this.classTime = (android.widget.TextView) bindings[6];
        this.ivTeacher = (android.widget.ImageView) bindings[7];
        this.innerLayout = (android.widget.LinearLayout) bindings[8];
        this.ctaText = (android.widget.TextView) bindings[9];
        this.playIcon = (android.widget.ImageView) bindings[10];
        this.moduleIcon = (android.widget.ImageView) bindings[11];
        this.completedTick = (android.view.View) bindings[12];
        this.classTimeLayout = (android.widget.LinearLayout) bindings[13];
        this.dateIcon = (android.widget.ImageView) bindings[14];
        this.classTimeRow = (android.view.View) bindings[15];
        this.liveClassText = (android.widget.TextView) bindings[16];
        this.liveClassIcon = (android.widget.ImageView) bindings[17];
        this.liveClassTagLayout = (android.widget.LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so that later
        // bind or getBinding calls on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's monitor, the same lock that hasPendingBindings
        // and executeBindings take. requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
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
        synchronized(this) {
            // Only resets the flag. With no variables there is nothing to write into the views, so
            // a rebind leaves them unchanged.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static LiveClassCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveClassCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveClassCardBinding3>inflateInternal(inflater, R.layout.live_class_card, root, attachToRoot, component);
    }

    @NonNull
    public static LiveClassCardBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveClassCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the root view comes back detached.
        return ViewDataBinding.<LiveClassCardBinding3>inflateInternal(inflater, R.layout.live_class_card, null, false, component);
    }

    public static LiveClassCardBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveClassCardBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (LiveClassCardBinding3)bind(component, view, R.layout.live_class_card);
    }
}
