/*
 * Gives the new-card screen (fragment_new_card) its typed inflate and bind entry points while
 * reusing BaseAtmCardScreenBinding for its views: the constructor maps the tree with the base's id
 * table and include, so layoutCard and backArrowIv come from the base. Its static overloads hide
 * the base's and differ only in the layout id.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout fragment_new_card: the new-card screen, laid out as base_atm_card_screen.
 */
public class AtmCardScreenBinding extends BaseAtmCardScreenBinding {

    public AtmCardScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public base constructor runs mapBindings with three slots, so fragment_new_card's
        // tree must hold backArrowIv and the layout_atm_card include where the base expects them.
        super(bindingComponent, root);
    }

    @NonNull
    public static AtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the base, which inflates base_atm_card_screen, these overloads use the payment
        // module's R.layout.fragment_new_card.
        return ViewDataBinding.<AtmCardScreenBinding>inflateInternal(inflater, R.layout.fragment_new_card, root, attachToRoot, component);
    }

    @NonNull
    public static AtmCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AtmCardScreenBinding>inflateInternal(inflater, R.layout.fragment_new_card, null, false, component);
    }

    public static AtmCardScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AtmCardScreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (AtmCardScreenBinding)bind(component, view, R.layout.fragment_new_card);
    }
}
