/*
 * Abstract base for a sections summary screen. It holds three included state bindings (error, no
 * network, progress) and the sections list as public final fields. A subclass fills them through
 * the protected constructor and is responsible for watching and running the included bindings.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;

public abstract class SectionsSummaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EmptyStateBaseBinding errorState;
    @NonNull
    public final ButtonContainerBaseBinding noNetworkState;
    @NonNull
    public final ProgressLayoutBinding progressState;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionsList;

    protected SectionsSummaryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable EmptyStateBaseBinding errorState
        , @Nullable ButtonContainerBaseBinding noNetworkState
        , @Nullable ProgressLayoutBinding progressState
        , @NonNull androidx.recyclerview.widget.RecyclerView sectionsList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.errorState = errorState;
        this.noNetworkState = noNetworkState;
        this.progressState = progressState;
        this.sectionsList = sectionsList;
    }

}
