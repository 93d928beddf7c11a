package testbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import databinding.NextActivityBottomLayoutBinding;

/**
 * Base of the bindings that share these views: TestAnalysis2Binding (the test analysis screen: the
 * analysis list and the card that offers the next activity of the course).
 */
public abstract class PaymentDialogConfig extends ViewDataBinding {
    @NonNull
    public final MaterialCardView nextActivityCard;
    @NonNull
    public final NextActivityBottomLayoutBinding nextActivityLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected PaymentDialogConfig(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView nextActivityCard, NextActivityBottomLayoutBinding nextActivityLayout,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextActivityCard = nextActivityCard;
        this.nextActivityLayout = nextActivityLayout;
        this.recyclerView = recyclerView;
    }
}
