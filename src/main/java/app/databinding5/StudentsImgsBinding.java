/*
 * Abstract binding that pairs a StudentsImgsCircleView with a TextView label. The constructor
 * stores studentImagesText as label and studentImagesView as studentImages, so callers can fill
 * both through the binding.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class StudentsImgsBinding extends ViewDataBinding {

    protected StudentsImgsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView studentImagesText, StudentsImgsCircleView studentImagesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = studentImagesText;
        this.studentImages = studentImagesView;
    }

    @NonNull
    public final TextView label;

    @NonNull
    public final StudentsImgsCircleView studentImages;

}
