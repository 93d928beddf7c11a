/*
 * Base for a PDF viewer binding that exposes the title TextView, the content ConstraintLayout and
 * the VerticalPdfViewPager as public final fields. The constructor hands component, root and local
 * field count to ViewDataBinding before assigning them. It takes its views in title, content,
 * frame, header card, pager, spacer order.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

public abstract class PdfViewerBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final VerticalPdfViewPager pdfPager;

    protected PdfViewerBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
        ConstraintLayout contentLayout, FrameLayout frameContainer, CardView headerCard,
        VerticalPdfViewPager pdfPager, View spacer) {
        super(bindingComponent, root, localFieldCount);
this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.pdfPager = pdfPager;
    }
}
