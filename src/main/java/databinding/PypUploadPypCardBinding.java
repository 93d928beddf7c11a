/*
 * Gives the pyp_upload_pyp_card layout its own inflate and bind entry points, and leaves
 * construction and binding to PypUploadBindingImpl. Each inflate and bind call names
 * R.layout.pyp_upload_pyp_card, so the instances returned are typed as this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout pyp_upload_pyp_card, as the upload card's holder reads it: the upload card
 * binding (an ActionCardBinding) with its views found by id.
 */
public class PypUploadPypCardBinding extends app.databinding4.PypUploadBindingImpl {

    public PypUploadPypCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // View lookup, tags and dirty tracking are all handled by the PypUploadBindingImpl
        // constructor.
        super(bindingComponent, root);
    }

    @NonNull
    public static PypUploadPypCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and passes root and attachToRoot through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypUploadPypCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses which binding the library creates, so the returned instance has to
        // be of this class.
        return ViewDataBinding.<PypUploadPypCardBinding>inflateInternal(inflater, R.layout.pyp_upload_pyp_card, root, attachToRoot, component);
    }

    @NonNull
    public static PypUploadPypCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypUploadPypCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the new view.
        return ViewDataBinding.<PypUploadPypCardBinding>inflateInternal(inflater, R.layout.pyp_upload_pyp_card, null, false, component);
    }

    public static PypUploadPypCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PypUploadPypCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a pyp_upload_pyp_card layout, or the cast to this class
        // does not match.
        return (PypUploadPypCardBinding)bind(component, view, R.layout.pyp_upload_pyp_card);
    }
}
