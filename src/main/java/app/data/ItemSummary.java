/*
 * Plain holder of counts, a position and two text lines, all set directly.
 */
package app.data;

public class ItemSummary {
    public int total;
    public int count;
    public int position;
    public String label;
    public String subtitle;
}
