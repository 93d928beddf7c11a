/*
 * Acts as a one-argument function that writes DaldeLiaSettings' edge padding and between-item
 * padding into a kotlinx JSON object builder under two fixed keys.
 */
package app.daldelia

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import daldelia.config.DaldeLiaSettings

internal class DaldeLiaPaddingJson(
    private val spacingConfig: DaldeLiaSettings
) : Lambda<Unit>(1), Function1<JsonObjectBuilder, Unit> {

    override fun invoke(builder: JsonObjectBuilder): Unit {
        builder.put("story_group_list_edge_padding", spacingConfig.spacing.edgePadding)
        builder.put("story_group_list_padding_between_items", spacingConfig.spacing.paddingBetweenItems)
    }
}
