package com.dornerio.tbapp.repo.repositories

/**
 * Held by [BookmarksRepository], which builds one with no arguments and calls nothing on it; it
 * has no members of its own.
 */
class EmojiDaoImpl
