/*
 * Task with no arguments and no result whose run may throw any checked Exception.
 */
package app.functional;

public interface Action {
    void run() throws Exception;
}
