package app.solmeren;

/**
 * Shared constant holder.
 */
public class DefaultConstants {

    /**
     * Zero used as the fallback value.
     */
    public static final int DEFAULT_VALUE = 0;

}
