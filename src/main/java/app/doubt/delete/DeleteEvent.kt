/*
 * Carries a key naming the kind of item deleted together with the bundle that described it.
 */
package app.doubt.delete

import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle

class DeleteEvent(
    var key: String,
    var bundle: DeleteDoubtBundle?
) {
    companion object
}
