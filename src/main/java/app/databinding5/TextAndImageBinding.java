/*
 * Finds the eight views of the text_and_image layout by id and exposes them as public fields. It
 * extends ViewDataBinding directly and binds no values. The constructor fills the fields from the
 * slots that mapBindings returns, clears the root's tag and schedules one pass. That pass, and any
 * later one, only clears the single dirty bit.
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
 * Binding of the layout text_and_image: its views found by id.
 */
public class TextAndImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One slot per id. Slot 0 is the outer FrameLayout root, and rootLayout is the
        // ConstraintLayout in slot 8 inside it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tertiaryText, 1);
        sViewsWithIds.put(R.id.secondaryText, 2);
        sViewsWithIds.put(R.id.primaryText, 3);
        sViewsWithIds.put(R.id.footerText, 4);
        sViewsWithIds.put(R.id.actionText, 5);
        sViewsWithIds.put(R.id.imgInfo, 6);
        sViewsWithIds.put(R.id.imgClose, 7);
        sViewsWithIds.put(R.id.rootLayout, 8);
    }

    @NonNull
    public final android.widget.TextView tertiaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView imgInfo;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TextAndImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TextAndImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Each cast uses the slot its id got in the table. A view of another type in the layout
        // throws ClassCastException here.
        this.tertiaryText = (android.widget.TextView) bindings[1];
        this.secondaryText = (android.widget.TextView) bindings[2];
        this.primaryText = (android.widget.TextView) bindings[3];
        this.footerText = (android.widget.TextView) bindings[4];
        this.actionText = (android.widget.TextView) bindings[5];
        this.imgInfo = (android.widget.ImageView) bindings[6];
        this.imgClose = (android.widget.ImageView) bindings[7];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once the view is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings is true until the first pass.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // No view depends on a variable, so clearing the mask is the whole pass.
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
    public static TextAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates text_and_image and returns its binding; attachToRoot decides whether the view
        // is added to root.
        return ViewDataBinding.<TextAndImageBinding>inflateInternal(inflater, R.layout.text_and_image, root, attachToRoot, component);
    }

    @NonNull
    public static TextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view without a parent.
        return ViewDataBinding.<TextAndImageBinding>inflateInternal(inflater, R.layout.text_and_image, null, false, component);
    }

    public static TextAndImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextAndImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a text_and_image layout for the cast to hold.
        return (TextAndImageBinding)bind(component, view, R.layout.text_and_image);
    }
}
