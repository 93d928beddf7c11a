/*
 * Binds the item_prep_read_exam_screen layout by scanning it into four slots. Slots 1 to 3 hold a
 * TextView, an ImageView and a TextView, which go to the ImageTextBinding3 superclass in that
 * order. Unlike the bindings that keep their root group, this one clears the root's tag through
 * the array and holds no root field. A dirty flag, raised by invalidateAll and cleared by
 * executeBindings, is the only state.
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
 * Binding of the layout item_prep_read_exam_screen: an article's content (textView1), bookmark
 * (imageView) and title (textView2).
 */
public class ItemPrepReadExamScreenBinding extends app.databinding5.ImageTextBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids to slots: subtitle_tv in 1, bookmark_iv in 2 and textView2 in 3, matching the casts in
     * the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_tv, 1);
        sViewsWithIds.put(R.id.bookmark_iv, 2);
        sViewsWithIds.put(R.id.textView2, 3);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll leaves 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemPrepReadExamScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPrepReadExamScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched. The three views follow slot order 1 to 3.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after setRootTag, so the binding is already reachable from its root when the
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag are locked, like the reads in hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind rather than running it inline.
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
        // With no watched fields, this never has a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only marks the binding clean, because no view receives a value here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemPrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root or only takes its layout
        // params.
        return ViewDataBinding.<ItemPrepReadExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_read_exam_screen, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPrepReadExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and never attaches.
        return ViewDataBinding.<ItemPrepReadExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_read_exam_screen, null, false, component);
    }

    public static ItemPrepReadExamScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrepReadExamScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Holds only for a view inflated from item_prep_read_exam_screen.
        return (ItemPrepReadExamScreenBinding)bind(component, view, R.layout.item_prep_read_exam_screen);
    }
}
