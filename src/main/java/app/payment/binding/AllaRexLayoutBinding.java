/*
 * Holds the two views of a pass layout, a text and a StudentsImgsCircleView, assigned once by a
 * subclass constructor.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class AllaRexLayoutBinding extends ViewDataBinding {

	public final TextView passText;
	/**
	 * A custom view from the app's own view package; this binding only keeps a reference to it.
	 */
	public final StudentsImgsCircleView studentsCircle;

	protected AllaRexLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView passText,
			StudentsImgsCircleView studentsCircle) {
		super(bindingComponent, root, localFieldCount);
		this.passText = passText;
		this.studentsCircle = studentsCircle;
	}
}
