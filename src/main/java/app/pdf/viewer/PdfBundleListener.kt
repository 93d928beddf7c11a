/*
 * Callbacks that report a dismissal or a selected PdfBundleData to the implementer.
 */
package app.pdf.viewer

import com.dornerio.tbapp.models.common.pyp.PdfBundleData

interface PdfBundleListener {
    fun onDismissed()

    fun onBundleSelected(data: PdfBundleData)
}
