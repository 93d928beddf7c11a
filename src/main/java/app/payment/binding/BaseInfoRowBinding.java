/*
 * Holds the views of one information row: a leading image, an info icon, a title and a subtitle
 * inside a ConstraintLayout that also serves as the row's root.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInfoRowBinding extends ViewDataBinding {

	public final ImageView image;
	public final ImageView infoIcon;
	/**
	 * InfoRowBindingImpl passes the root view here, so this field is the layout root itself.
	 */
	public final ConstraintLayout rootLayout;
	public final TextView subtitleText;
	public final TextView titleText;

	/**
	 * The base class receives the row's root in the rootLayout argument.
	 */
	protected BaseInfoRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView image,
			ImageView infoIcon, ImageView rightArrowIcon, ConstraintLayout rootLayout, TextView subtitleText,
			TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.image = image;
		this.infoIcon = infoIcon;
		this.rootLayout = rootLayout;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}
}
