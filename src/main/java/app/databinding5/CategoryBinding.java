/*
 * Binds a category row made of a title and a subtitle TextView. It also has two protected slots, a
 * CategoryData item and a CategoryClickListener, which subclasses fill by implementing the two
 * abstract setters.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.allCourses.CategoryData;

import app.allcourses.CategoryClickListener;

public abstract class CategoryBinding extends ViewDataBinding {

    public final TextView categoryTitle;
    public final TextView categorySubtitle;
   
    /**
     * Protected so the subclass implementing setCategoryData can keep the item it shows; it stays
     * null until something assigns it.
     */
    protected CategoryData categoryData;
   
    protected CategoryClickListener categoryAction;

    protected CategoryBinding(Object _bindingComponent, View root, int localFieldId, TextView titleTv,
                              TextView descTv, View divider, ImageView nextArrowIv) {
        super(_bindingComponent, root, localFieldId);
        this.categoryTitle = titleTv;
        this.categorySubtitle = descTv;
    }
    
    public abstract void setCategoryData(CategoryData categoryData);
   
    public abstract void setCategoryAction(CategoryClickListener categoryAction);

}
