/*
 * Base binding that holds a recycler view and a text view, stored in public final fields by its
 * protected constructor. It has no factories or variables, so an instance exists only through a
 * subclass that finds both views and passes them in.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: YourAnswersBindingImpl.
 */
public abstract class CytaNoYourAnswersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView yourAnswersTv;

    protected CytaNoYourAnswersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView yourAnswersTv) {
        // Both views are assigned once here and never replaced, so adapters and text set on them
        // last as long as the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.yourAnswersTv = yourAnswersTv;
    }
}
