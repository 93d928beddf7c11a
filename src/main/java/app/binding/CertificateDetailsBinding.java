/*
 * Declares the abstract binding for skill_academy_certificate_header_layout, exposing its
 * RecyclerView as certificateList and offering static inflate and bind factories. A concrete
 * subclass finds the view and passes it up through the protected constructor.
 * CertificateDetailsBindingImpl does this from slot 1 of its mapped array.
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
 * Binding of the layout skill_academy_certificate_header_layout: its views and variables.
 */
public abstract class CertificateDetailsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; the annotation promises callers a non-null
     * list view.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView certificateList;

    /**
     * Subclasses hand over the RecyclerView they have already found, along with the count of
     * observed fields for the library.
     */
    protected CertificateDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView certificateList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certificateList = certificateList;
    }

    @NonNull
    public static CertificateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CertificateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Typed as the abstract class; the library chooses the concrete binding for this layout
        // id.
        return ViewDataBinding.<CertificateDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_certificate_header_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CertificateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CertificateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller places the returned root.
        return ViewDataBinding.<CertificateDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_certificate_header_layout, null, false, component);
    }

    public static CertificateDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CertificateDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (CertificateDetailsBinding)bind(component, view, R.layout.skill_academy_certificate_header_layout);
    }
}
