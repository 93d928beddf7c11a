package app.solmeren;

/**
 * Shared constant holder.
 */
public class DefaultConstants {

    /**
     * Zero used as the fallback value.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The "all fields" id (BR._all) that a binding reports when a whole object changes.
     */
    public static final int ALL = 0;

}
