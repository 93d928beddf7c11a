/*
 * Abstract binding that receives five views from a subclass and keeps only the root
 * ConstraintLayout and the title text as public fields. It adds no variables and no binding logic.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.TextView titleText;

	/**
	 * Positional arguments. The two ImageViews share a type, so their order matters to the
	 * subclass.
	 */
	protected SimpleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.view.View dividerView
		, android.widget.ImageView icon
		, android.widget.ImageView rightIcon
		, androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, android.widget.TextView titleText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}
}
