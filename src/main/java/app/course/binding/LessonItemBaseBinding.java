/*
 * Abstract binding that takes sixteen views from a subclass and exposes eleven of them as public
 * final fields. It keeps the same set as CodingItemBaseBinding plus subtitleText. It declares no
 * variables and no binding logic.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LessonItemBaseBinding extends ViewDataBinding {

	// views
	public final com.google.android.material.card.MaterialCardView cardView;
	/**
	 * Marked NonNull, unlike the other view fields, so callers may use it without a null check.
	 */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
	public final android.widget.TextView dateText;
	public final android.widget.TextView descriptionText;
	public final android.widget.ImageView iconView;
	public final android.widget.ProgressBar progressBar;
	public final androidx.constraintlayout.widget.ConstraintLayout startLayout;
	public final android.widget.ImageView logoView;
	public final android.view.View dividerView;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;

	/**
	 * The arguments are positional and many share a type. A subclass that reorders them still
	 * compiles but exposes different views under these field names.
	 */
	protected LessonItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout containerLayout
		, android.widget.TextView titleText
		, android.widget.TextView subtitleText
		, android.widget.ImageView iconView
		, android.widget.TextView dateText
		, android.widget.TextView detailText
		, com.google.android.material.card.MaterialCardView cardView
		, androidx.constraintlayout.widget.ConstraintLayout startLayout
		, android.widget.ImageView logoView
		, android.widget.TextView descriptionText
		, android.widget.ImageView iconView2
		, com.google.android.material.card.MaterialCardView cardView2
		, android.widget.ProgressBar progressBar
		, androidx.constraintlayout.widget.ConstraintLayout startLayout2
		, android.widget.ImageView logoView3
		, android.view.View dividerView
		) {
		// The component, root and local field count go to ViewDataBinding, which owns rebinding.
		// This constructor only keeps view references.
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.containerLayout = containerLayout;
		this.dateText = dateText;
		this.descriptionText = descriptionText;
		this.iconView = iconView2;
		this.progressBar = progressBar;
		this.startLayout = startLayout2;
		this.logoView = logoView3;
		this.dividerView = dividerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
