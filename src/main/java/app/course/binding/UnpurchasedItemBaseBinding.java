/*
 * Abstract binding for an unpurchased module row. It takes seven views from a subclass, keeps five
 * as public fields, and declares a bundle setter for subclasses. It holds no bundle field of its
 * own.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class UnpurchasedItemBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
	@NonNull
	public final android.view.View dividerView;
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	public final android.widget.TextView titleText;
	public final android.widget.TextView dateText;

	/**
	 * The arguments are positional. The two ConstraintLayouts and the three TextViews each share a
	 * type, so a swap still compiles but exposes different views.
	 */
	protected UnpurchasedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout itemLayout
		, android.view.View dividerView
		, android.widget.ImageView iconView
		, androidx.constraintlayout.widget.ConstraintLayout contentLayout
		, android.widget.TextView titleText
		, android.widget.TextView dateText
		, android.widget.TextView typeText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.itemLayout = itemLayout;
		this.dividerView = dividerView;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.dateText = dateText;
	}

	/**
	 * Each subclass decides what to do with the bundle. Null is allowed.
	 */
	public abstract void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle);

}
