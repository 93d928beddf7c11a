/*
 * Wraps an inflated highlighter_base layout and exposes three of its views by id: a LinearLayout
 * container, a TextView styleableText and a divider View. The constructor gets them from
 * mapBindings through the sViewsWithIds table. The dirty-flag methods then let the data-binding
 * runtime schedule rebinds, which here only clear the flag. The static inflate overloads create an
 * instance from the layout, and bind attaches one to an already inflated root.
 */
package app.course.binding;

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
 * Binding of the layout highlighter_base: its views found by id.
 */
public class HighlighterBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root, so the
        // three ids take 1, 2 and 3.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.styleableText, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView styleableText;
    @NonNull
    public final android.view.View divider;
    /**
     * The root FrameLayout is kept private because the public fields cover the views callers use.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings would report true before the constructor sets the
     * flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public HighlighterBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root plus the three mapped ids; a new id added to sViewsWithIds
        // needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HighlighterBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot is cast to its declared type, so if the layout's container is not a
        // LinearLayout, construction throws ClassCastException.
        this.container = (android.widget.LinearLayout) bindings[1];
        this.styleableText = (android.widget.TextView) bindings[2];
        this.divider = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Dropping the mapping tag and then calling setRootTag leaves the root tagged with this
        // binding, which is how DataBindingUtil.getBinding finds it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against being set here while a running rebind clears it.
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
        // No observed fields were registered (count 0 passed to super), so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind writes nothing to the views; resetting the flag to 0 is its only effect.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static HighlighterBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HighlighterBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates highlighter_base into root when attachToRoot is true, otherwise only uses root
        // for layout params.
        return ViewDataBinding.<HighlighterBaseBinding>inflateInternal(inflater, R.layout.highlighter_base, root, attachToRoot, component);
    }

    @NonNull
    public static HighlighterBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HighlighterBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HighlighterBaseBinding>inflateInternal(inflater, R.layout.highlighter_base, null, false, component);
    }

    public static HighlighterBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HighlighterBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be a highlighter_base root for this cast to hold.
        return (HighlighterBaseBinding)bind(component, view, R.layout.highlighter_base);
    }
}
