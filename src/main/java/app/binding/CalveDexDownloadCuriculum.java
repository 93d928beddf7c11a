/*
 * Gives the skill_academy_download_curiculum layout its own inflate and bind entry points while
 * reusing the view lookup of CalveDexDownloadCurriculumBinding. That parent constructor fills the
 * four id fields and marks the binding dirty. Each shorter overload adds the default component and
 * forwards to a longer one, and the longer one passes this layout id to the data binding library.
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
 * Binding of the layout skill_academy_download_curiculum: its views found by id.
 */
public class CalveDexDownloadCuriculum extends app.binding.CalveDexDownloadCurriculumBinding {

    /**
     * Runs the parent's constructor, so the tree under root must have a FrameLayout at its top and
     * carry the ids that the parent maps into slots 1 to 4.
     */
    public CalveDexDownloadCuriculum(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static CalveDexDownloadCuriculum inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexDownloadCuriculum inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this class's layout id rather than the parent's, so the library inflates
        // skill_academy_download_curiculum.
        return ViewDataBinding.<CalveDexDownloadCuriculum>inflateInternal(inflater, R.layout.skill_academy_download_curiculum, root, attachToRoot, component);
    }

    @NonNull
    public static CalveDexDownloadCuriculum inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexDownloadCuriculum inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached, and
        // the caller must place it.
        return ViewDataBinding.<CalveDexDownloadCuriculum>inflateInternal(inflater, R.layout.skill_academy_download_curiculum, null, false, component);
    }

    public static CalveDexDownloadCuriculum bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalveDexDownloadCuriculum bind(@NonNull View view, @Nullable Object component) {
        return (CalveDexDownloadCuriculum)bind(component, view, R.layout.skill_academy_download_curiculum);
    }
}
