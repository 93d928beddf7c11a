/*
 * Single callback that passes a nullable status text and whether a popup drawer is visible.
 */
package app.pdf.viewer

interface PdfStatusListener {
    fun notifyStatusChanged(status: String?, popupDrawerVisible:Boolean)
}
