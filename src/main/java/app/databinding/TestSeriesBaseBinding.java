/*
 * Abstract holder for a test-series card that keeps two ConstraintLayouts out of the twelve views
 * its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TestSeriesBaseBinding extends ViewDataBinding {

    public final ConstraintLayout coachingLayout;

    public final ConstraintLayout seriesLayout;

    /**
     * Only includedInCoaching and parentLayout are stored; the card, images, dividers, texts,
     * button and stats row reach no field.
     */
    protected TestSeriesBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView crossIv, View divider, View divider2, ConstraintLayout includedInCoaching, TextView includedInCoaching2, Button joinCoachingBtn, ConstraintLayout parentLayout, LinearLayout sectionStatsLl, TextView testSeriesTotalTestCountTv, ImageView tsLogoIv, TextView tsNameTv) {
        super(bindingComponent, root, localFieldCount);
        // includedInCoaching becomes coachingLayout and parentLayout (the card's root) becomes
        // seriesLayout.
        this.seriesLayout = parentLayout;
        this.coachingLayout = includedInCoaching;
    }
}
