/*
 * Abstract binding for a pass detail layout that wraps an offer card binding and holds two
 * variables, a TBPass and a PassSelectListener, which a subclass receives through the setters.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.pass.PassSelectListener;

import com.dornerio.tbapp.models.passes.TBPass;

public abstract class AllaRexDetailBinding extends ViewDataBinding {

	public final PassOfferCardBinding actionLayout;
	/**
	 * Written only through setPassDetail, so an implementation can mark it dirty before storing
	 * it.
	 */
	protected PassSelectListener passDetail;
	protected TBPass pass;

	protected AllaRexDetailBinding(Object bindingComponent, View root, int localFieldCount,
			PassOfferCardBinding actionLayout) {
		super(bindingComponent, root, localFieldCount);
		this.actionLayout = actionLayout;
	}

	/**
	 * An implementation stores the pass and schedules a rebind.
	 */
	public abstract void setPass(TBPass pass);

	public abstract void setPassDetail(PassSelectListener passSelectListener);
}
