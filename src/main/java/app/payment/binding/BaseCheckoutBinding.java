/*
 * Holds the views of a checkout layout: a submit button, a form group with one input and label, an
 * embedded WalletPayBaseBinding header, a card, a progress bar, a list and a footer text. A
 * subclass supplies every view through the constructor; the fields are final and public, so
 * callers work on the views directly.
 */
package app.payment.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCheckoutBinding extends ViewDataBinding {

	public final AppCompatButton submitButton;
	public final RelativeLayout contentLayout;
	/**
	 * A ConstraintLayout Group, so visibility set on it applies to every view it references at
	 * once.
	 */
	public final Group formGroup;
	public final EditText input;
	public final TextView labelText;
	/**
	 * Binding of an included layout, not a view; a subclass that embeds it has to forward rebinds
	 * to it.
	 */
	public final WalletPayBaseBinding headerInclude;
	public final View divider;
	public final CardView card;
	public final ProgressBar progressBar;
	public final RecyclerView recycler;
	public final TextView footerText;

	/**
	 * Views are assigned once here and never swapped afterwards, since every field is final.
	 */
	protected BaseCheckoutBinding(Object bindingComponent, View root, int localFieldCount,
			AppCompatButton submitButton, RelativeLayout contentLayout, Group formGroup, EditText input,
			TextView labelText, WalletPayBaseBinding headerInclude, View divider, CardView card,
			ProgressBar progressBar, RecyclerView recycler, Space spacer, TextView footerText) {
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.contentLayout = contentLayout;
		this.formGroup = formGroup;
		this.input = input;
		this.labelText = labelText;
		this.headerInclude = headerInclude;
		this.divider = divider;
		this.card = card;
		this.progressBar = progressBar;
		this.recycler = recycler;
		this.footerText = footerText;
	}
}
