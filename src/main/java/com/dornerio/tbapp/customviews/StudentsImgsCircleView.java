/*
 * Rebuilds a horizontal row of circular image views from a list of picture URLs on every setImages
 * call, loading each one through Glide. Each view is 24dp square, and each one after the first is
 * pulled 8dp over its neighbour by a negative start margin. The cap on how many are shown is read
 * when setImages runs, so setImageCount only affects the next rebuild.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

import java.util.List;

/**
 * Row of up to four students' pictures, each a small circle that overlaps the one before it.
 */
public class StudentsImgsCircleView extends LinearLayout {

    private static final int MAX_IMAGES = 4;

    private int imageCount = MAX_IMAGES;

    public StudentsImgsCircleView(Context context) {
        this(context, null);
    }

    public StudentsImgsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImages(List<String> images) {
        // The old views are removed first, so a null list empties the row instead of leaving stale
        // pictures.
        removeAllViews();
        if (images == null) return;
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (24 * density);
        int overlap = (int) (8 * density);
        // Example: six URLs with the default cap of 4 show the first four; a cap of 0 or below
        // shows none.
        int count = Math.min(imageCount, images.size());
        for (int i = 0; i < count; i++) {
            NetworkCircularImageView imageView = new NetworkCircularImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A start margin rather than a left margin means right-to-left layouts overlap in the
            // mirrored direction.
            if (i > 0) params.setMarginStart(-overlap);
            addView(imageView, params);
            Glide.with(getContext()).load(images.get(i)).into(imageView);
        }
    }

    /** How many pictures setImages shows at most. */
    public void setImageCount(int count) {
        imageCount = count;
    }
}
