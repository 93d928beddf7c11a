package errors;

/**
 * Marks a request error after which the same request may be sent again (a failed sync or module
 * update that the caller retries rather than reports as final).
 */
public interface RetryableRequest {
}
