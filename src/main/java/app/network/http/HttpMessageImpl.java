/*
 * Mutable message that holds a body array and headers in a TreeMap ordered case-insensitively.
 * Names are therefore matched and iterated without regard to case.
 */
package app.network.http;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class HttpMessageImpl implements MutableHttpMessage {
    private byte[] body;
    // header names are compared case-insensitively
    private TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public void setHeader(String name, String value) {
        // Replaces the value of an existing header regardless of case; TreeMap keeps the spelling
        // of the name first stored.
        headers.put(name, value);
    }

    @Override
    public boolean hasHeader(String name) {
        return headers.containsKey(name);
    }

    @Override
    public Iterator<String> getHeaderNames() {
        // The read-only view makes iterator removal unsupported; names come out in
        // case-insensitive sorted order.
        Set<String> unmodifiableSet = Collections.unmodifiableSet(headers.keySet());
        return unmodifiableSet.iterator();
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void setBody(byte[] body) {
        // The array is stored by reference, so later changes by the caller show through getBody.
        this.body = body;
    }

    @Override
    public String getHeader(String name) {
        String value = headers.get(name);
        // A missing header reads as an empty string, so only hasHeader tells an absent header from
        // one set to "".
        return value == null ? "" : value;
    }
}
