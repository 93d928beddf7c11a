package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The blog tabs' page transformer: pages slide side by side at full size and opacity, so a page
 * left by a faster animation is put back to its plain state.
 */
public class PageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
