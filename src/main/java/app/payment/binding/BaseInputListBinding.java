/*
 * Holds the views of a searchable list: a search input, an icon, the RecyclerView of results and a
 * message text. A subclass assigns them once in the constructor.
 */
package app.payment.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseInputListBinding extends ViewDataBinding {

	public final ImageView icon;
	public final RecyclerView list;
	public final EditText searchInput;
	/**
	 * A text shown alongside the list, held apart from the list itself so it can be set on its
	 * own.
	 */
	public final TextView messageText;

	/**
	 * The container, empty view and spacer arrive as arguments and are passed through the
	 * constructor.
	 */
	protected BaseInputListBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout containerLayout, ImageView icon, View emptyView, RecyclerView list, EditText searchInput,
			Space spacer, TextView messageText) {
		super(bindingComponent, root, localFieldCount);
		this.icon = icon;
		this.list = list;
		this.searchInput = searchInput;
		this.messageText = messageText;
	}
}
