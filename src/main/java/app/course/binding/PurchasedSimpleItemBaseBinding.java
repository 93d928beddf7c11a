/*
 * Abstract binding for a purchased row with no icon field. It keeps a bundle and a click listener
 * as protected state for subclasses, exposes four views, and declares the two setters that
 * subclasses implement.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PurchasedSimpleItemBaseBinding extends ViewDataBinding {

	// variables
	protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle;
	// listeners
	protected listeners.ModuleClickListener listener;

	// views
	@NonNull
	public final android.view.View dividerView;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
	public final android.widget.TextView titleText;
	public final android.widget.TextView dateText;

	/**
	 * The arguments are positional. The three TextViews share a type, so a swapped order still
	 * compiles but binds different views.
	 */
	protected PurchasedSimpleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.view.View dividerView
		, android.widget.ImageView iconImg
		, androidx.constraintlayout.widget.ConstraintLayout itemLayout
		, android.widget.TextView titleText
		, android.widget.TextView dateText
		, android.widget.TextView typeText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dividerView = dividerView;
		this.itemLayout = itemLayout;
		this.titleText = titleText;
		this.dateText = dateText;
	}

	public abstract void setListener(@Nullable listeners.ModuleClickListener listener);

	/**
	 * Subclasses store the bundle, and null is allowed.
	 */
	public abstract void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle);

}
