/*
 * Pairs a string key with a string value; both fields stay assignable after construction.
 */
package app.data;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String k, String v) {
        key = k;
        value = v;
    }
}
