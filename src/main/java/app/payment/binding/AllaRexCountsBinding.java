/*
 * Holds the views of a layout that shows pass counts and embeds a second binding for a pass
 * layout. A subclass fills the fields once in its constructor and owns how the embedded binding is
 * rebound.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AllaRexCountsBinding extends ViewDataBinding {

	/**
	 * Binding of the embedded pass layout rather than a view; PassCountsBindingImpl registers it
	 * as a child and passes invalidation and execution on to it.
	 */
	public final AllaRexLayoutBinding passLayout;
	public final TextView examCountsText;
	public final TextView mockTestCount;
	public final TextView pypCountText;
	public final TextView titleHeadingText;

	/**
	 * Each view argument is assigned once here, so every public field is final and set before any
	 * rebind can run.
	 */
	protected AllaRexCountsBinding(Object bindingComponent, View root, int localFieldCount,
			AllaRexLayoutBinding passLayout, TextView examCountsText, ImageView imageView23,
			TextView mockTestCount, TextView pypCountText, TextView titleHeadingText) {
		super(bindingComponent, root, localFieldCount);
		this.passLayout = passLayout;
		this.examCountsText = examCountsText;
		this.mockTestCount = mockTestCount;
		this.pypCountText = pypCountText;
		this.titleHeadingText = titleHeadingText;
	}
}
