/*
 * Pairs a name with a boolean value; GateKeeperCache keys entries by name.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
