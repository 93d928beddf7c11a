/*
 * Read-only view of a message: raw body bytes plus header lookup by name and header-name
 * iteration.
 */
package app.network.http;

import java.util.Iterator;

public interface HttpMessage {

    byte[] getBody();
    boolean hasHeader(String name);
    Iterator<String> getHeaderNames();
    String getHeader(String name);
}
