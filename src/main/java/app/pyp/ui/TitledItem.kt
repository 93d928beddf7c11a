/*
 * Generic class taking a title and a value of type T, keeping neither as a property.
 */
package app.pyp.ui

class TitledItem<T>(title: String, data: T)
