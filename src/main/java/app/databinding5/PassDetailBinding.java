/*
 * Holds two included card bindings and three nullable variables for a pass detail layout, and
 * exposes each card under two field names that refer to the same object. Subclasses pass the
 * included bindings to the constructor. The card fields are final, so they cannot be replaced
 * after construction.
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
 * Base of the bindings that share these views: TestPassBinding.
 */
public abstract class PassDetailBinding extends ViewDataBinding {
    /** The "starts from" card (test_pass_starts_from_item). */
    @NonNull
    public final app.payment.binding.AllaRexDetailBinding testPassStartsFromCard;

    /** The test pass card (test_pass_item). */
    @NonNull
    public final app.databinding5.PassBinding3 testPassCard;

    /** The same two included bindings under the names TestPassBinding gives them. */
    @NonNull
    public final app.databinding5.PassBinding3 header;

    @NonNull
    public final app.payment.binding.AllaRexDetailBinding priceInfo;

    /**
     * Starts as null, like the two listener variables below.
     */
    @Nullable
    protected com.dornerio.tbapp.models.passes.TBPass pass;

    @Nullable
    protected app.listeners.pass.PassItemListener couponViewModel;

    @Nullable
    protected app.listeners.pass.PassSelectListener passViewModel;

    /**
     * The pass card comes before the starts-from card, the reverse of the field declarations, so
     * callers must keep this order.
     */
    protected PassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.databinding5.PassBinding3 testPassCard,
            app.payment.binding.AllaRexDetailBinding testPassStartsFromCard) {
        // Hands the local field count to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.testPassStartsFromCard = testPassStartsFromCard;
        this.testPassCard = testPassCard;
        this.header = testPassCard;
        this.priceInfo = testPassStartsFromCard;
    }
}
