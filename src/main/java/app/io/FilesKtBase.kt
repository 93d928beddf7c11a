/*
 * Declares an empty, open internal class with no members.
 */
package app.io

internal open class FilesKtBase
