/*
 * Base for the unpurchased test module row; it holds six views as public fields and leaves
 * setBundle to subclasses.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class BaseUnpurchasedTestModuleBinding extends ViewDataBinding {

    public final ConstraintLayout mItemLayout;
    public final View mDivider;
    public final TextView mTitleView;
    public final ConstraintLayout mContentLayout;
    public final TextView mDateView;
    public final TextView mTypeView;

    /**
     * Matched by position: others becomes mTitleView, content mContentLayout, useTxtView mDateView
     * and name mTypeView. UnpurchasedTestModuleBinding passes the root view as itemLayout,
     * demo_tag_tv as others and test_title_tv as name.
     */
    protected BaseUnpurchasedTestModuleBinding(Object localFieldCount, View root, int item, ConstraintLayout itemLayout, View divider,
                                               TextView others, ImageView course, ConstraintLayout content, ImageView reminderIv,
                                               TextView useTxtView, TextView name, TextView type) {
        super(localFieldCount, root, item);
        this.mItemLayout = itemLayout;
        this.mDivider = divider;
        this.mTitleView = others;
        this.mContentLayout = content;
        this.mDateView = useTxtView;
        this.mTypeView = name;
    }
    public abstract void setBundle(@Nullable UnpurchasedCourseModuleListBundle bundle);
}
