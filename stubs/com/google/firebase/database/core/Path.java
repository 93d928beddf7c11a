// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// Path.
package com.google.firebase.database.core;

import index.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two paths with the same segments are not equal here, since equals and hashCode are not
 * overridden, unlike the SDK's Path, which compares its segments.
 */
public class Path implements Comparable<Path> {

    private static final Path EMPTY = new Path(Collections.<String>emptyList());

    private final List<String> segments;

    public Path(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    public static Path getEmptyPath() {
        return EMPTY;
    }

    public Path child(ChildKey key) {
        List<String> child = new ArrayList<>(segments);
        child.add(key.asString());
        return new Path(child);
    }

    /** This path is other or one of its ancestors. */
    public boolean contains(Path other) {
        if (segments.size() > other.segments.size()) return false;
        for (int i = 0; i < segments.size(); i++) {
            if (!segments.get(i).equals(other.segments.get(i))) return false;
        }
        return true;
    }

    @Override
    public int compareTo(Path other) {
        int n = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < n; i++) {
            int cmp = new ChildKey(segments.get(i)).compareTo(new ChildKey(other.segments.get(i)));
            if (cmp != 0) return cmp;
        }
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
