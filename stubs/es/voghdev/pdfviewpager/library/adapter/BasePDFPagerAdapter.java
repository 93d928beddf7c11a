// Stand-in for PdfViewPager (es.voghdev.pdfviewpager:library), which no registry here serves.
// One plain (empty) page view per page of the PDF; the page count is read with the platform's
// PdfRenderer where it can open the file, else the PDF shows no page.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class BasePDFPagerAdapter extends PagerAdapter {
    protected final Context context;
    protected final String pdfPath;
    private final int pageCount;

    public BasePDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pdfPath = pdfPath;
        this.pageCount = countPages(pdfPath);
    }

    private static int countPages(String pdfPath) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            return renderer.getPageCount();
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new FrameLayout(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
    }
}
