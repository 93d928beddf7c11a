/*
 * Gives access to the title text and root layout of the text_icon layout. The private constructor
 * finds both views by id through mapBindings. The protected one takes the two views directly, so
 * subclasses for other layouts reuse the fields. Both paths end in the same setup: the root's tag
 * is cleared, the binding is tagged on the root, and one pass is scheduled. No values are bound,
 * and each pass only clears the dirty bit.
 */
package app.databinding5;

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
 * Binding of the layout text_icon: its views found by id.
 */
public class TextIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; titleText is slot 1 and rootLayout is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Set before the protected constructor's body runs, then replaced by invalidateAll there.
     */
    private long mDirtyFlags = -1;

    public TextIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not kept; the root arrives as the root argument instead.
        this(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2]);
    }

    /** For the bindings of layouts that hold these two views under other ids (exam_video_category_item). */
    protected TextIconBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView titleText, android.widget.LinearLayout rootLayout) {
        // Zero observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        // Clears the tag on whatever view is passed as root, on both constructor paths.
        root.setTag(null);
        // Tags the root with this binding for later bind calls.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x1 is the only bit.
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
        synchronized(this) {
            // Nothing to bind; clearing the mask ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TextIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TextIconBinding>inflateInternal(inflater, R.layout.text_icon, root, attachToRoot, component);
    }

    @NonNull
    public static TextIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view without a parent.
        return ViewDataBinding.<TextIconBinding>inflateInternal(inflater, R.layout.text_icon, null, false, component);
    }

    public static TextIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a text_icon layout for the cast to hold.
        return (TextIconBinding)bind(component, view, R.layout.text_icon);
    }
}
