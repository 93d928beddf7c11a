/*
 * An empty internal open class that classes in the same module may extend.
 */
package misc

internal open class EmptyMarker
