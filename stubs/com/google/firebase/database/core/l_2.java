// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// Path under its minified name, with the minified members the code calls.
package com.google.firebase.database.core;

import index.ChildKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l_2 implements Comparable<l_2> {

    private static final l_2 EMPTY = new l_2(Collections.<String>emptyList());

    private final List<String> segments;

    public l_2(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    /** getEmptyPath */
    public static l_2 v() {
        return EMPTY;
    }

    /** child */
    public l_2 n(ChildKey key) {
        List<String> child = new ArrayList<>(segments);
        child.add(key.asString());
        return new l_2(child);
    }

    /** contains: this path is other or one of its ancestors */
    public boolean t(l_2 other) {
        if (segments.size() > other.segments.size()) return false;
        for (int i = 0; i < segments.size(); i++) {
            if (!segments.get(i).equals(other.segments.get(i))) return false;
        }
        return true;
    }

    @Override
    public int compareTo(l_2 other) {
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
