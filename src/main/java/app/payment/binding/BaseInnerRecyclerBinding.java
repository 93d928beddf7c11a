/*
 * Holds a CardView that wraps a title text and a nested RecyclerView, so one list can appear
 * inside a row of another list.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseInnerRecyclerBinding extends ViewDataBinding {

	/**
	 * InnerRecyclerBindingImpl passes its root view here, so the card is the layout root.
	 */
	public final CardView card;
	public final RecyclerView innerRecycler;
	public final TextView titleText;

	protected BaseInnerRecyclerBinding(Object bindingComponent, View root, int localFieldCount, CardView card,
			RecyclerView innerRecycler, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.card = card;
		this.innerRecycler = innerRecycler;
		this.titleText = titleText;
	}
}
