/*
 * Empty marker with a nested ChildItemTag extending ItemTag, not TitledItemTag.
 */
package app.tags

interface TitledItemTag : ItemTag {
    interface ChildItemTag : ItemTag
}
