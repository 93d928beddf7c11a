package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe two-level store: appId maps to a map of entries keyed by name.
 */
class GateKeeperCache {
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    // Get a list of gatekeepers by appId
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Returns null for an unknown appId, and an empty list for one stored with no entries.
        return cache[appId]?.values?.toList() // Convert the values to a list
    }

    // Put a list of gatekeepers by appId
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // On duplicate names the last entry in the list wins.
        val gateKeeperMap = ConcurrentHashMap(gateKeeperList.associateBy { it.name }) // Convert list to map
        // Replaces any earlier map for this appId as a whole rather than merging into it.
        cache[appId] = gateKeeperMap
    }
}
