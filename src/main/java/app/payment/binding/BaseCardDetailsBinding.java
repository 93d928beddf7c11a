/*
 * Holds the views of a card entry form: four text inputs, their TextInputLayout wrappers, two
 * icons and a proceed button. CardDetailsBindingImpl maps the layout's view ids to these fields
 * and passes them in through the constructor, which is the only place they are set.
 */
package app.payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseCardDetailsBinding extends ViewDataBinding {

	public final Button proceedButton;
	/**
	 * The inputs pair by name with the layout fields below (cardNumberInput with cardNumberLayout,
	 * cvvInput with cvvLayout, and so on); code that reads an input and reports an error uses both
	 * fields of a pair.
	 */
	public final TextInputEditText cardNumberInput;
	public final TextInputEditText cvvInput;
	public final TextInputEditText expiryInput;
	public final TextInputEditText nameInput;
	/**
	 * A separate icon view next to the card number input.
	 */
	public final ImageView cardTypeIcon;
	public final ImageView infoIcon;
	public final TextInputLayout cardNumberLayout;
	public final TextInputLayout cvvLayout;
	public final TextInputLayout expiryLayout;
	public final TextInputLayout nameLayout;

	/**
	 * The argument order here sets the order in which CardDetailsBindingImpl must cast its slots;
	 * reordering parameters without reordering those casts would store the wrong views.
	 */
	protected BaseCardDetailsBinding(Object bindingComponent, View root, int localFieldCount, Button proceedButton,
			TextInputEditText cardNumberInput, TextInputEditText cvvInput, TextInputEditText expiryInput,
			TextInputEditText nameInput, ImageView cardTypeIcon, ImageView infoIcon,
			TextInputLayout cardNumberLayout, TextInputLayout cvvLayout, TextInputLayout expiryLayout,
			TextInputLayout nameLayout, TextView label1Text, TextView label2Text, TextView label3Text,
			TextView label4Text) {
		super(bindingComponent, root, localFieldCount);
		this.proceedButton = proceedButton;
		this.cardNumberInput = cardNumberInput;
		this.cvvInput = cvvInput;
		this.expiryInput = expiryInput;
		this.nameInput = nameInput;
		this.cardTypeIcon = cardTypeIcon;
		this.infoIcon = infoIcon;
		this.cardNumberLayout = cardNumberLayout;
		this.cvvLayout = cvvLayout;
		this.expiryLayout = expiryLayout;
		this.nameLayout = nameLayout;
	}
}
