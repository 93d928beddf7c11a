/*
 * Base for the test questions screen binding. It keeps the question RecyclerView, the
 * save-and-next MaterialButton and three included-layout bindings, an EmptyStateBaseBinding, a
 * ButtonContainerBaseBinding and a CompareRowBinding, as public final fields. These are assigned
 * after ViewDataBinding receives component, root and local field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;

public abstract class TestQuestionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final EmptyStateBaseBinding noNetworkState;
    @NonNull
    public final RecyclerView testQuestionsRecycler;
    @NonNull
    public final ButtonContainerBaseBinding errorState;
    @NonNull
    public final CompareRowBinding shimmerLoadingState;
    @NonNull
    public final MaterialButton saveAndNextButton;

    /**
     * The included bindings are typed fields, so callers reach their views through them. Which
     * layout each one holds is decided by the subclass's slot casts.
     */
    protected TestQuestionsBaseBinding(Object bindingComponent, View root, int localFieldCount, EmptyStateBaseBinding noNetworkState,
        RecyclerView testQuestionsRecycler, ButtonContainerBaseBinding errorState,
        CompareRowBinding shimmerLoadingState, MaterialButton saveAndNextButton) {
        super(bindingComponent, root, localFieldCount);
this.noNetworkState = noNetworkState;
        this.testQuestionsRecycler = testQuestionsRecycler;
        this.errorState = errorState;
        this.shimmerLoadingState = shimmerLoadingState;
        this.saveAndNextButton = saveAndNextButton;
    }
}
