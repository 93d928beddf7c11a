/*
 * Describes a serializable video layer of a story: a box with rotation plus optional video and
 * thumbnail sources read from snake_case keys. At construction it picks a source kind for each,
 * and it converts to a Vod story component keyed by the layer item's id.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryComponentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import stories.StoryLayer
import stories.StoryLayerItem

@Serializable
internal data class PeltedorVodLayer(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    @SerialName("video_url")
    var videoUrl: String? = null,
    @SerialName("video_path")
    var videoPath: String? = null,
    @SerialName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerialName("thumbnail_path")
    var thumbnailPath: String? = null,
    val rotation: Float = 0f,
) : StoryLayer() {
    // Derived from whichever source is set, preferring the URL
    val videoSource: VideoSourceType = when {
        videoUrl != null -> VideoSourceType.VideoUrl
        // With neither set, the fallback still reports VideoUrl, so that kind does not prove
        // videoUrl is non-null.
        videoPath != null -> VideoSourceType.VideoPath
        else -> VideoSourceType.VideoUrl
    }

    /**
     * Evaluated once at construction, so later writes to the var thumbnail fields leave it
     * unchanged.
     */
    val thumbnailSource: ThumbnailSourceType = when {
        thumbnailUrl != null -> ThumbnailSourceType.ThumbnailUrl
        thumbnailPath != null -> ThumbnailSourceType.ThumbnailPath
        else -> ThumbnailSourceType.ThumbnailUrl
    }

    /**
     * Only the item's id is used; this layer's geometry and sources are not passed on.
     */
    override fun toStoryComponent(peltedorLayerItem: StoryLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.id, StoryComponentType.Vod)

    enum class VideoSourceType {
        VideoUrl, VideoPath
    }

    enum class ThumbnailSourceType {
        ThumbnailUrl, ThumbnailPath
    }
}
