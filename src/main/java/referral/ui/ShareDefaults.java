/*
 * Holds an integer default of zero, used as the measure size when capturing views.
 */
package referral.ui;

public class ShareDefaults {
    public static final int DEFAULT_INT = 0;
}
