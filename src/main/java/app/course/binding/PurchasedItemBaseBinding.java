/*
 * Abstract binding for a purchased-module row. It keeps a bundle and a click listener as protected
 * state for subclasses and exposes six view fields. Storing and reacting to those two values is
 * left to the subclass setters.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PurchasedItemBaseBinding extends ViewDataBinding {

	// variables
	protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle;
	// listeners
	protected listeners.ModuleClickListener listener;

	// views
	@NonNull
	public final android.view.View dividerView;
	public final android.widget.ImageView iconView;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
	public final android.widget.TextView titleText;
	public final android.widget.TextView dateText;
	/** The title view (test_title_tv in PurchasedTestItemBinding): the view passed as dateText. */
	public final android.widget.TextView nameText;

	/**
	 * The arguments are positional, and subclasses pass mapBindings slots in this order. The three
	 * TextViews share a type, so swapping them compiles silently.
	 */
	protected PurchasedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.view.View dividerView
		, android.widget.ImageView iconImg
		, androidx.constraintlayout.widget.ConstraintLayout itemLayout
		, android.widget.ImageView iconView
		, android.widget.TextView titleText
		, android.widget.TextView dateText
		, android.widget.TextView typeText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dividerView = dividerView;
		this.iconView = iconView;
		this.itemLayout = itemLayout;
		this.titleText = titleText;
		this.dateText = dateText;
		this.nameText = dateText;
	}

	/**
	 * Subclasses store the listener for click handling. Null is allowed.
	 */
	public abstract void setListener(@Nullable listeners.ModuleClickListener listener);

	/**
	 * Subclasses store the bundle that is later handed to the listener. Null is allowed.
	 */
	public abstract void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle);

}
