/*
 * Empty marker interface that every other tag interface shown extends.
 */
package app.tags

interface ItemTag
