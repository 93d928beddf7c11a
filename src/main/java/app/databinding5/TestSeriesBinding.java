/*
 * Abstract binding for a test-series row with a title, a date text and a date icon. It declares
 * two variables, a selection listener and a test series, whose setters a subclass must implement.
 * Values are kept in protected fields that subclasses can read.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.series.ui.SeriesSelectionListener;

import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries;

public abstract class TestSeriesBinding extends ViewDataBinding {

    public final ImageView dateImageView;
    public final TextView seriesTitle;
    public final TextView seriesTitleDate;
    /**
     * Both fields start null. Assigning them is left to subclasses; nothing here sets them.
     */
    protected SeriesSelectionListener mViewData;
    protected TestSeries mTestSeries;

    protected TestSeriesBinding(Object bindingComponent, View root, int localFieldCount
            , TextView seriesTitle
            , AppCompatImageView rightImageView
            , ImageView dateImageView
            , TextView seriesTitleDate) {
        super(bindingComponent, root, localFieldCount);
        this.dateImageView = dateImageView;
        this.seriesTitle = seriesTitle;
        this.seriesTitleDate = seriesTitleDate;
    }

    public abstract void setViewData(SeriesSelectionListener viewData);

    public abstract void setTestSeries(TestSeries testSeries);

    /**
     * Reads mTestSeries directly and returns null until something assigns it. The listener has no
     * matching getter.
     */
    public TestSeries getTestSeries() {
        return mTestSeries;
    }

}
