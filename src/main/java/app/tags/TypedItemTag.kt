/*
 * Marker subtype of ItemTag that declares no members of its own.
 */
package app.tags

interface TypedItemTag : ItemTag
