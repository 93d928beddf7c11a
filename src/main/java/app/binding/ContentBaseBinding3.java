/*
 * Connects the content_base layout to twenty view fields and a private root FrameLayout, without
 * binding any data to them. The public constructor runs mapBindings to walk the inflated tree into
 * a 21-slot array, and the private constructor casts each slot to its field. The static inflate
 * and bind methods reach that constructor through ViewDataBinding. The dirty-flag methods keep the
 * library's rebind cycle going: invalidateAll marks the binding dirty and schedules a rebind,
 * executeBindings only clears the flag, and hasPendingBindings reports whether the flag is still
 * set.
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
 * Binding of the layout content_base: its views found by id.
 */
public class ContentBaseBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // For example, leftIcon's id maps to 1, so bindings[1] is cast to ImageView and stored in
        // leftIcon; every number here must match the index read in the private constructor, or a
        // cast reaches the wrong view.
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.tagText, 5);
        sViewsWithIds.put(R.id.badgeImage, 6);
        sViewsWithIds.put(R.id.valueText, 7);
        sViewsWithIds.put(R.id.endIcon, 8);
        sViewsWithIds.put(R.id.secondaryImage, 9);
        sViewsWithIds.put(R.id.startIcon, 10);
        sViewsWithIds.put(R.id.detailText, 11);
        sViewsWithIds.put(R.id.rightIcon, 12);
        sViewsWithIds.put(R.id.footerLayout, 13);
        sViewsWithIds.put(R.id.rowLayout, 14);
        sViewsWithIds.put(R.id.subtitleText, 15);
        sViewsWithIds.put(R.id.countText, 16);
        sViewsWithIds.put(R.id.actionText, 17);
        sViewsWithIds.put(R.id.captionText, 18);
        sViewsWithIds.put(R.id.imageView, 19);
        sViewsWithIds.put(R.id.container, 20);
    }

    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.ImageView endIcon;
    @NonNull
    public final android.widget.ImageView secondaryImage;
    @NonNull
    public final android.widget.ImageView startIcon;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1; it is read and written only inside synchronized
     * blocks on this binding.
     */
    private long mDirtyFlags = -1;

    public ContentBaseBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root in slot 0 plus the twenty mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ContentBaseBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.leftIcon = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.labelText = (android.widget.TextView) bindings[3];
        this.bottomLayout = (android.widget.LinearLayout) bindings[4];
        this.tagText = (android.widget.TextView) bindings[5];
        this.badgeImage = (android.widget.ImageView) bindings[6];
        this.valueText = (android.widget.TextView) bindings[7];
        this.endIcon = (android.widget.ImageView) bindings[8];
        this.secondaryImage = (android.widget.ImageView) bindings[9];
        this.startIcon = (android.widget.ImageView) bindings[10];
        this.detailText = (android.widget.TextView) bindings[11];
        this.rightIcon = (android.widget.ImageView) bindings[12];
        this.footerLayout = (android.widget.LinearLayout) bindings[13];
        this.rowLayout = (android.widget.LinearLayout) bindings[14];
        this.subtitleText = (android.widget.TextView) bindings[15];
        this.countText = (android.widget.TextView) bindings[16];
        this.actionText = (android.widget.TextView) bindings[17];
        this.captionText = (android.widget.TextView) bindings[18];
        this.imageView = (android.widget.ImageView) bindings[19];
        this.container = (android.widget.LinearLayout) bindings[20];
        // The root FrameLayout from slot 0 stays private; its plain tag is cleared, and then
        // setRootTag records this binding on the root so that DataBindingUtil can find the binding
        // from that view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or expressions to apply, a rebind only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables; any id is answered with true and the value is not
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ContentBaseBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentBaseBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates content_base and returns its binding; when attachToRoot is
        // false, root only supplies layout params and the view is not added to it.
        return ViewDataBinding.<ContentBaseBinding3>inflateInternal(inflater, R.layout.content_base, root, attachToRoot, component);
    }

    @NonNull
    public static ContentBaseBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentBaseBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<ContentBaseBinding3>inflateInternal(inflater, R.layout.content_base, null, false, component);
    }

    public static ContentBaseBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentBaseBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a content_base view that is already inflated, instead of
        // inflating a new one.
        return (ContentBaseBinding3)bind(component, view, R.layout.content_base);
    }
}
