/*
 * Pairs an on/off flag with a title and a subtitle.
 */
package app.data;

public class TitledFlag {
    public boolean enabled;
    public String title;
    public String subtitle;
}
