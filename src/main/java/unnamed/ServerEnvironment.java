/*
 * Declares three constants, DEVO, PRE_PROD and PROD, with no behavior.
 */
package unnamed;

public enum ServerEnvironment {
    DEVO, PRE_PROD, PROD
}
