/*
 * Holds the views of a sheet offering EMI or full payment: a close icon, an options list, two
 * selectable rows and an embedded how-it-works binding. EmiOptionsBindingImpl supplies them and
 * keeps the embedded binding in step with this one.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseEmiOptionsBinding extends ViewDataBinding {

	public final ImageView closeButton;
	/**
	 * Included binding of type OfferBaseBinding; EmiOptionsBindingImpl observes it as local field
	 * 0.
	 */
	public final OfferBaseBinding emiHowItWorks;
	public final RecyclerView optionsList;
	/**
	 * The two ConstraintLayout rows for paying in parts or in full.
	 */
	public final ConstraintLayout payInEmiLayout;
	public final ConstraintLayout payInFullLayout;

	protected BaseEmiOptionsBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton,
			TextView emiOptionsText, OfferBaseBinding emiHowItWorks, RecyclerView optionsList,
			ConstraintLayout payInEmiLayout, TextView payInEmiText, ConstraintLayout payInFullLayout,
			TextView payInFullText, TextView payInPartsSubtitleText, ConstraintLayout upperLayout) {
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
		this.emiHowItWorks = emiHowItWorks;
		this.optionsList = optionsList;
		this.payInEmiLayout = payInEmiLayout;
		this.payInFullLayout = payInFullLayout;
	}
}
