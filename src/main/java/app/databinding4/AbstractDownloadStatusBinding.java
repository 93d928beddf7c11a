/*
 * Declares the views of the download-status layout: a Lottie animation view, the progress-bar and
 * indicator ConstraintLayouts, the progress and PDF-ready texts, and a logo. The protected
 * constructor is the only place these fields are set. A subclass supplies the views it found, and
 * this class keeps them as public final fields.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: DownloadStatusBinding.
 */
public abstract class AbstractDownloadStatusBinding extends ViewDataBinding {
    /** The same view as downloadIndicator, under the name the subclasses use. */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView contentContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout downloadProgressBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout downloadIndicator;

    @NonNull
    public final android.widget.TextView downloadProgressText;

    @NonNull
    public final android.widget.ImageView logo;

    @NonNull
    public final android.widget.TextView pdfReadyText;

    /**
     * No rootLayout parameter exists because that field is filled from downloadIndicator, so a
     * subclass passes six views for seven fields; _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected AbstractDownloadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.airbnb.lottie.LottieAnimationView contentContainer,
            androidx.constraintlayout.widget.ConstraintLayout downloadProgressBar,
            androidx.constraintlayout.widget.ConstraintLayout downloadIndicator,
            android.widget.TextView downloadProgressText,
            android.widget.ImageView logo,
            android.widget.TextView pdfReadyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = downloadIndicator;
        this.contentContainer = contentContainer;
        this.downloadProgressBar = downloadProgressBar;
        this.downloadIndicator = downloadIndicator;
        this.downloadProgressText = downloadProgressText;
        this.logo = logo;
        this.pdfReadyText = pdfReadyText;
    }
}
