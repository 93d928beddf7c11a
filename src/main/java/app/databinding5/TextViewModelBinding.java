/*
 * Exposes a title TextView and a subtitle TextView and holds a ModuleClickListener as the
 * viewModel variable. A concrete subclass implements setViewModel, and getViewModel returns
 * whatever that subclass stored in the protected field.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import listeners.ModuleClickListener;

public abstract class TextViewModelBinding extends ViewDataBinding {

    public final TextView subtitleTv;

    public final TextView titleTv;

    protected TextViewModelBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitleTv, TextView titleTv
                                    ) {
        super( bindingComponent, root,localFieldCount);

        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    //variables

    protected ModuleClickListener viewModel;

    /**
     * Until a subclass assigns viewModel, getViewModel returns null.
     */
    public abstract void setViewModel(ModuleClickListener viewModel);

    public ModuleClickListener getViewModel() {
        return viewModel;
    }

}
