/*
 * Abstract holder for a PDF download status layout. It keeps the Lottie animation view and the
 * download-status and ready texts as public final fields for callers to update directly. The
 * concrete binding supplies each view from its slot array.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PdfDownloadBaseBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView pdfReady;

  protected PdfDownloadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView downloadStatus, ImageView logo, TextView pdfReady
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.downloadStatus = downloadStatus;
    this.pdfReady = pdfReady;
  }
}
