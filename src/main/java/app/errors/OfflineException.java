/*
 * CodedException with code 1009 that always takes a detail message.
 */
package app.errors;

public class OfflineException extends CodedException {
    public OfflineException(String detailMessage) {
        super(1009, detailMessage);
    }
}
