/*
 * Binds course_selling_demo_video_item_new. mapBindings fills an 18-slot array: the root
 * FrameLayout at 0 and seventeen views at the indices set below. The constructor casts slots 1 to
 * 17 in order and passes them to LiveClassCardBinding, which holds them. As a binding without
 * variables, it only sets and clears one dirty bit, and inflate and bind route through
 * ViewDataBinding with this layout's id.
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

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout course_selling_demo_video_item_new: its views found by id.
 */
public class VelviRaDemoVideoItemNew extends LiveClassCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The index given each id here must equal the position of its argument in the super call
        // below. For example, classDate is 4 here and also the fourth view passed after the field
        // count.
        sViewsWithIds.put(R.id.className, 1);
        sViewsWithIds.put(R.id.instructorName, 2);
        sViewsWithIds.put(R.id.moduleText, 3);
        sViewsWithIds.put(R.id.classDate, 4);
        sViewsWithIds.put(R.id.classTime, 5);
        sViewsWithIds.put(R.id.ivTeacher, 6);
        sViewsWithIds.put(R.id.classTimeLayout, 7);
        sViewsWithIds.put(R.id.ctaText, 8);
        sViewsWithIds.put(R.id.playIcon, 9);
        sViewsWithIds.put(R.id.moduleIcon, 10);
        sViewsWithIds.put(R.id.innerLayout, 11);
        sViewsWithIds.put(R.id.completedTick, 12);
        sViewsWithIds.put(R.id.liveClassText, 13);
        sViewsWithIds.put(R.id.liveClassIcon, 14);
        sViewsWithIds.put(R.id.liveClassTagLayout, 15);
        sViewsWithIds.put(R.id.calendarIcon, 16);
        // Last index is 17, so 17 views plus the root at 0 give the 18 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.classInfoLayout, 17);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public VelviRaDemoVideoItemNew(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 = 17 views with ids + 1 root slot; a smaller count would leave indices past the array
        // end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private VelviRaDemoVideoItemNew(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget in the layout or inflation fails with
        // ClassCastException. completedTick at index 12 is taken as a plain View, so any view type
        // fits there.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Slot 0 is the root, kept here rather than passed to the base.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings matched on; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first scheduled bind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later frame.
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
        // Returns false because no observable field is registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags; no value is written into any of the seventeen views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static VelviRaDemoVideoItemNew inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaDemoVideoItemNew inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<VelviRaDemoVideoItemNew>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, root, attachToRoot, component);
    }

    @NonNull
    public static VelviRaDemoVideoItemNew inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaDemoVideoItemNew inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VelviRaDemoVideoItemNew>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, null, false, component);
    }

    public static VelviRaDemoVideoItemNew bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VelviRaDemoVideoItemNew bind(@NonNull View view, @Nullable Object component) {
        // Only views inflated from course_selling_demo_video_item_new make the cast hold.
        return (VelviRaDemoVideoItemNew)bind(component, view, R.layout.course_selling_demo_video_item_new);
    }
}
