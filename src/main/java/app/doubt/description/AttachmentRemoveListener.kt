/*
 * Callback through which a tile reports the removal of the attachment at a given position.
 */
package app.doubt.description

interface AttachmentRemoveListener {
    fun onAttachmentRemoved(position: Int)
}
