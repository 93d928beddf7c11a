/*
 * Adds the word lookup call to the connection check a lookup source needs.
 */
package app.bookmarks;

public interface WordLookup extends ConnectionChecker {
    void lookup(String word);
}
