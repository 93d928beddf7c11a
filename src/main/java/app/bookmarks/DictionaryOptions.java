/*
 * Declares no members; DictionaryDialog passes null wherever one is expected.
 */
package app.bookmarks;

public interface DictionaryOptions {
}
