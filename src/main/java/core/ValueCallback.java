package core;

/**
 * One-shot answer about a value: carries a request id and the value it is about (a test to delete,
 * say), and receives the result (the user's yes or no).
 *
 * @param <R> the result type
 * @param <V> the type of the value
 */
public abstract class ValueCallback<R, V> {

    private final String id;
    private final V value;

    public ValueCallback(String id, V value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public V getValue() {
        return value;
    }

    public abstract void onResult(R result);
}
