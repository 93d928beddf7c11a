/*
 * Binds the question navigation layout. The library's view mapping fills a four-slot array, and
 * the constructor casts each slot into a field, records this binding on the root and marks it
 * dirty. No variables or observed fields exist, so a rebind only clears the dirty flag. The static
 * inflate and bind methods create or attach the binding with either the default component or a
 * given one.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout question_nav: its views found by id.
 */
public class QuestionNavBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root view, so these slots start at 1 and must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previousButton, 1);
        sViewsWithIds.put(R.id.markToggle, 2);
        sViewsWithIds.put(R.id.nextButton, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView previousButton;
    @NonNull
    public final android.widget.ToggleButton markToggle;
    @NonNull
    public final android.widget.TextView nextButton;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll sets it to 1 at once. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public QuestionNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuestionNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast relies on the slot index taken from sViewsWithIds. If an index or a widget
        // type in the layout changes, the matching cast throws ClassCastException during
        // construction.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.previousButton = (android.widget.TextView) bindings[1];
        this.markToggle = (android.widget.ToggleButton) bindings[2];
        this.nextButton = (android.widget.TextView) bindings[3];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view so the library can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Returns true from construction or invalidateAll until executeBindings has run and
            // reset the flags to 0.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static QuestionNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuestionNavBinding>inflateInternal(inflater, R.layout.question_nav, root, attachToRoot, component);
    }

    @NonNull
    public static QuestionNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<QuestionNavBinding>inflateInternal(inflater, R.layout.question_nav, null, false, component);
    }

    public static QuestionNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuestionNavBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuestionNavBinding)bind(component, view, R.layout.question_nav);
    }
}
