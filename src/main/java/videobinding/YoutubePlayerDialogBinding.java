/*
 * Finds the dialog's three views (a close icon, an outside layout and the YouTube player view)
 * under a FrameLayout root, and exposes them as fields. It binds no variables and watches no
 * observable fields, so its dirty flag only tracks whether the first rebind has run. The static
 * inflate and bind methods build it from the layout youtubeplayer_dialog_fragment or from a view
 * already inflated from it.
 */
package videobinding;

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
 * Binding of the layout youtubeplayer_dialog_fragment: its views found by id.
 */
public class YoutubePlayerDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the array mapBindings fills: 0 is the root, so the three ids take 1 to
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIcon, 1);
        sViewsWithIds.put(R.id.outsideLayout, 2);
        sViewsWithIds.put(R.id.youTubePlayerView, 3);
    }

    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.LinearLayout outsideLayout;
    @NonNull
    public final com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView youTubePlayerView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;

    public YoutubePlayerDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the view tree fills an array of 4, the root and the three id slots, before
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private YoutubePlayerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable fields are watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.closeIcon = (android.widget.ImageView) bindings[1];
        this.outsideLayout = (android.widget.LinearLayout) bindings[2];
        this.youTubePlayerView = (com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings matched on the root; setRootTag then stores this binding on
        // the root so later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the dirty flag.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static YoutubePlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the dialog view is added to root; with false, root only lends its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YoutubePlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YoutubePlayerDialogBinding>inflateInternal(inflater, R.layout.youtubeplayer_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static YoutubePlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YoutubePlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<YoutubePlayerDialogBinding>inflateInternal(inflater, R.layout.youtubeplayer_dialog_fragment, null, false, component);
    }

    public static YoutubePlayerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YoutubePlayerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes a view already inflated from youtubeplayer_dialog_fragment and returns its binding
        // cast to this type.
        return (YoutubePlayerDialogBinding)bind(component, view, R.layout.youtubeplayer_dialog_fragment);
    }
}
