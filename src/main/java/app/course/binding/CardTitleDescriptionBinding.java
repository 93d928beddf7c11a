/*
 * Abstract view binding for a card holding a title, a description and an image. It keeps these
 * three views as public final fields, which the generated subclass supplies once they have been
 * located.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardTitleDescriptionBinding extends ViewDataBinding {

	public final TextView descriptionTv;
	public final ImageView imageview;
	public final TextView titleTv;

	protected CardTitleDescriptionBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView descriptionTv, ImageView imageview,
			TextView titleTv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.descriptionTv = descriptionTv;
		this.imageview = imageview;
		this.titleTv = titleTv;
	}
}
