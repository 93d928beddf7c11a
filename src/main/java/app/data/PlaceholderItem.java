/*
 * Empty marker type with no fields or behaviour of its own.
 */
package app.data;

public class PlaceholderItem {
}
