/*
 * Data-binding class for the skill_courses_banner_item layout that adds only static factories to
 * its superclass. Each inflate and bind overload ends in a ViewDataBinding helper called with that
 * layout id. The overloads without a component argument first fill in DataBindingUtil's default
 * component and then delegate to their deprecated twins.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout skill_courses_banner_item: its views found by id.
 */
public class SkillCoursesBannerItem extends app.binding.SkillCoursesBannerBinding {

    /**
     * Hands both arguments to the superclass unchanged; this class looks up no views itself.
     */
    public SkillCoursesBannerItem(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static SkillCoursesBannerItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillCoursesBannerItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes the result this class, so the layout id must be one
        // whose binding is SkillCoursesBannerItem.
        return ViewDataBinding.<SkillCoursesBannerItem>inflateInternal(inflater, R.layout.skill_courses_banner_item, root, attachToRoot, component);
    }

    @NonNull
    public static SkillCoursesBannerItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SkillCoursesBannerItem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container.
        return ViewDataBinding.<SkillCoursesBannerItem>inflateInternal(inflater, R.layout.skill_courses_banner_item, null, false, component);
    }

    public static SkillCoursesBannerItem bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkillCoursesBannerItem bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of creating one.
        return (SkillCoursesBannerItem)bind(component, view, R.layout.skill_courses_banner_item);
    }
}
