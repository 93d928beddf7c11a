/*
 * Declares an internal ResultCallback built from a request UUID and a ViewTarget.
 */
package image.request

import app.drawable.target.ViewTarget
import java.util.UUID

internal class TargetRequest(
   requestId: UUID,
   private val target: ViewTarget<*>
) : ResultCallback
