/*
 * Gives typed access to the views of course_selling_demo_video_item_new. Seventeen public final
 * fields are set once by the protected constructor, and static inflate and bind factories resolve
 * the layout by its id. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the factories return the
 * subclass that the binding mapper builds for this layout.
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
 * Binding of the layout course_selling_demo_video_item_new (a demo video or live class card): its views and variables.
 */
public abstract class LiveClassCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView className;

    @NonNull
    public final android.widget.TextView instructorName;

    @NonNull
    public final android.widget.TextView moduleText;

    @NonNull
    public final android.widget.TextView classDate;

    @NonNull
    public final android.widget.TextView classTime;

    @NonNull
    public final android.widget.ImageView ivTeacher;

    @NonNull
    public final android.widget.LinearLayout classTimeLayout;

    @NonNull
    public final android.widget.TextView ctaText;

    @NonNull
    public final android.widget.ImageView playIcon;

    @NonNull
    public final android.widget.ImageView moduleIcon;

    @NonNull
    public final android.widget.LinearLayout innerLayout;

    /**
     * completedTick is typed as a plain View, not an ImageView. Only View methods, such as
     * setVisibility, are available on it without a cast.
     */
    @NonNull
    public final android.view.View completedTick;

    @NonNull
    public final android.widget.TextView liveClassText;

    @NonNull
    public final android.widget.ImageView liveClassIcon;

    @NonNull
    public final android.widget.LinearLayout liveClassTagLayout;

    @NonNull
    public final android.widget.ImageView calendarIcon;

    @NonNull
    public final android.widget.LinearLayout classInfoLayout;

    /**
     * The parameters follow field declaration order, not alphabetical order. The first five are
     * all TextViews, so a subclass that swaps two of them still compiles but wires the wrong
     * views.
     */
    protected LiveClassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView className,
            android.widget.TextView instructorName,
            android.widget.TextView moduleText,
            android.widget.TextView classDate,
            android.widget.TextView classTime,
            android.widget.ImageView ivTeacher,
            android.widget.LinearLayout classTimeLayout,
            android.widget.TextView ctaText,
            android.widget.ImageView playIcon,
            android.widget.ImageView moduleIcon,
            android.widget.LinearLayout innerLayout,
            android.view.View completedTick,
            android.widget.TextView liveClassText,
            android.widget.ImageView liveClassIcon,
            android.widget.LinearLayout liveClassTagLayout,
            android.widget.ImageView calendarIcon,
            android.widget.LinearLayout classInfoLayout) {
        // The base class is set up before any field is assigned. _localFieldCount tells
        // ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.className = className;
        this.instructorName = instructorName;
        this.moduleText = moduleText;
        this.classDate = classDate;
        this.classTime = classTime;
        this.ivTeacher = ivTeacher;
        this.classTimeLayout = classTimeLayout;
        this.ctaText = ctaText;
        this.playIcon = playIcon;
        this.moduleIcon = moduleIcon;
        this.innerLayout = innerLayout;
        this.completedTick = completedTick;
        this.liveClassText = liveClassText;
        this.liveClassIcon = liveClassIcon;
        this.liveClassTagLayout = liveClassTagLayout;
        this.calendarIcon = calendarIcon;
        this.classInfoLayout = classInfoLayout;
    }

    @NonNull
    public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument overload, using the app-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id, into root when attachToRoot is true, and returns the
        // mapped binding cast to this type. It is marked deprecated, so the overload without a
        // component is the one to prefer.
        return ViewDataBinding.<LiveClassCardBinding>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, root, attachToRoot, component);
    }

    @NonNull
    public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the root comes back detached and takes no
        // layout params from a parent.
        return ViewDataBinding.<LiveClassCardBinding>inflateInternal(inflater, R.layout.course_selling_demo_video_item_new, null, false, component);
    }

    public static LiveClassCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveClassCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated course_selling_demo_video_item_new. The result
        // of ViewDataBinding.bind is cast to this type.
        return (LiveClassCardBinding)bind(component, view, R.layout.course_selling_demo_video_item_new);
    }
}
