/*
 * Holds one shared integer default, zero, as a named constant.
 */
package app.allarex;

public class AppConstants {
    public static final int DEFAULT_INT = 0;
}
