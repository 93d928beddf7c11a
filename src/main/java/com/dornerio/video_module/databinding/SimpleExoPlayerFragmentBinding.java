/*
 * Holds the five views of simple_exo_player_fragment: the root FrameLayout, the video and player
 * containers, the StyledPlayerView and the progress bar, gathered by mapBindings into a five-slot
 * array whose indices come from sViewsWithIds. The layout binds no variables and observes no
 * fields, so executeBindings only clears the dirty flags that invalidateAll set. inflate and bind
 * are the entry points; each passes the layout id to the library, which returns a binding of this
 * class.
 */
package com.dornerio.video_module.databinding;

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
 * Binding of the layout simple_exo_player_fragment: its views found by id.
 */
public class SimpleExoPlayerFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 4 must match the indices read in the private constructor; slot 0 is
        // taken by the root.
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.player_container, 2);
        sViewsWithIds.put(R.id.exoplayer, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    @NonNull
    public final android.widget.FrameLayout videoContainer;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView exoplayer;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks every bit dirty, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1;

    public SimpleExoPlayerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SimpleExoPlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoContainer = (android.widget.FrameLayout) bindings[1];
        this.playerContainer = (android.widget.FrameLayout) bindings[2];
        // Each cast relies on the view type in the layout; changing a view's class there makes
        // this line throw ClassCastException.
        this.exoplayer = (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3];
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root tag is cleared once the mapper has checked it; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
            // True from construction or from any invalidateAll call until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observable field is registered, so no change from outside triggers a
        // rebind.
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
            // Any variable id is accepted and reported as set; nothing is stored.
            return variableSet;
    }

    @NonNull
    public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimpleExoPlayerFragmentBinding>inflateInternal(inflater, R.layout.simple_exo_player_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the layout is inflated detached, as in the overload with a null
        // root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleExoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimpleExoPlayerFragmentBinding>inflateInternal(inflater, R.layout.simple_exo_player_fragment, null, false, component);
    }

    public static SimpleExoPlayerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleExoPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds for views carrying this layout's root tag; any other view fails in the
        // mapper with an IllegalArgumentException.
        return (SimpleExoPlayerFragmentBinding)bind(component, view, R.layout.simple_exo_player_fragment);
    }
}
