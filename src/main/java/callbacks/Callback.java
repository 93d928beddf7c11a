package callbacks;

/**
 * Receives one value from a dialog or request (for example the report types and comment text from
 * the flag-incorrect dialog); R is the kind of default value the implementation carries.
 */
public interface Callback<T, R> {
    R call(T value);
}
