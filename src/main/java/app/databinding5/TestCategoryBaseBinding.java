/*
 * Holds an icon and a title view as final public fields plus a TestCategoryData value. Subclasses
 * must implement setCategory, and getCategory returns whatever mCategory holds, which is null
 * until something assigns it. The views come from subclass constructor arguments and never change
 * afterwards.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ExamCategoryBinding.
 */
public abstract class TestCategoryBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Protected so that a subclass's setCategory can store the value getCategory returns; it
     * starts null.
     */
    @Nullable
    protected com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData mCategory;

    protected TestCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView icon,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setCategory(@Nullable com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData category);

    @Nullable
    public com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData getCategory() {
        return mCategory;
    }
}
