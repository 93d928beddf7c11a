/*
 * Callback through which a chosen TestSeries is reported to whoever listens.
 */
package app.series.ui

import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries

interface SeriesSelectionListener {
    fun onSeriesSelected(series : TestSeries)
}
