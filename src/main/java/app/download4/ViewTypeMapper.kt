package app.download4

import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/**
 * The data a module's download request carries: the module item as PassOfferTimers serializes it,
 * which VideoDownloadService and VideoDownloadNotifier read back with parseTypedItem.
 */
object ViewTypeMapper {

    fun toTrackType(moduleItemViewType: ModuleItemViewType): ByteArray? =
        PassOfferTimers.serializeToBytes(moduleItemViewType)
}
