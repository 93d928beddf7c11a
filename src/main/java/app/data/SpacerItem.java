/*
 * Marker type for a spacing entry in a list, with no fields.
 */
package app.data;

public class SpacerItem {
    public SpacerItem(int size) {
        super();
    }
}
