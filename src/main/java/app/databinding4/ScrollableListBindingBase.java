/*
 * Holds the screen's views for a subclass binding. As it stores the three included bindings, it
 * links each one to this binding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the fixed page comprehension questions screen: the comprehension list in a
 * scroll view beside the questions list, the previous and save-and-next controls, and the
 * included loading, no-network and error states.
 */
public abstract class ScrollableListBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final StateRetryBinding errorState;
    /**
     * Typed only as ViewDataBinding, so callers must cast it to reach the included layout's own
     * views.
     */
    @NonNull
    public final ViewDataBinding includedListItem;
    @NonNull
    public final StateRetryBinding noNetworkState;
    @NonNull
    public final ImageView previousIv;
    @NonNull
    public final RecyclerView recyclerViewA;
    @NonNull
    public final RecyclerView recyclerViewB;
    @NonNull
    public final MaterialButton saveAndNextMb;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Views arrive in alphabetical order of their field names, and a subclass must pass them in
     * exactly this order. Two pairs share a type (the StateRetryBinding pair and the RecyclerView
     * pair), so a swapped pair would still compile.
     */
    protected ScrollableListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , StateRetryBinding errorState
        , ViewDataBinding includedListItem
        , StateRetryBinding noNetworkState
        , ImageView previousIv
        , RecyclerView recyclerViewA
        , RecyclerView recyclerViewB
        , MaterialButton saveAndNextMb
        , ScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.errorState = errorState;
        // setContainedBinding marks each included binding as owned by this one, so the library
        // drives its rebinds from this parent. The plain views need no such step.
        setContainedBinding(this.errorState);
        this.includedListItem = includedListItem;
        setContainedBinding(this.includedListItem);
        this.noNetworkState = noNetworkState;
        setContainedBinding(this.noNetworkState);
        this.previousIv = previousIv;
        this.recyclerViewA = recyclerViewA;
        this.recyclerViewB = recyclerViewB;
        this.saveAndNextMb = saveAndNextMb;
        this.scrollView = scrollView;
    }
}
