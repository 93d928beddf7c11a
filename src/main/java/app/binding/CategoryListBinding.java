/*
 * Abstract base that exposes six views of the category list layout as public final fields, filled
 * once by a subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoryListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView categoryIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView categoryList;
    @NonNull
    public final TextView countText;

    protected CategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ConstraintLayout rootLayout, ImageView examRowIIV, ConstraintLayout moduleHeader,
         TextView examRowCategory, RecyclerView examList, View separator,
         TextView txtModuleCount, TextView txtExamCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters map to differently named fields: examRowIIV to categoryIcon, moduleHeader
        // to headerLayout, examRowCategory to titleText, examList to categoryList and
        // txtModuleCount to countText. separator and txtExamCount are accepted but stored in no
        // field.
        this.rootLayout = rootLayout;
        this.categoryIcon = examRowIIV;
        this.headerLayout = moduleHeader;
        this.titleText = examRowCategory;
        this.categoryList = examList;
        this.countText = txtModuleCount;
    }
}
