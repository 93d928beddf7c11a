// Stand-in for PdfViewPager (es.voghdev.pdfviewpager:library), which no registry here serves.
// A plain ViewPager for the pages of a PDF.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalPdfViewPager extends ViewPager {
    public VerticalPdfViewPager(Context context) {
        this(context, null);
    }

    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
