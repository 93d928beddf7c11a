// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// EmptyNode under its minified name; t() hands out the shared empty node.
package com.google.firebase.database.snapshot;

import index.ChildKey;
import index.NamedNode;

import java.util.Collections;
import java.util.Iterator;

public class f_2 implements Node {

    private static final f_2 EMPTY = new f_2();

    f_2() {
    }

    /** Empty */
    public static f_2 t() {
        return EMPTY;
    }

    @Override
    public boolean e1() {
        return true;
    }

    @Override
    public Node z0() {
        return this;
    }

    @Override
    public Node w(ChildKey key) {
        return this;
    }

    @Override
    public Node o1(ChildKey key, Node child) {
        return h_2.withChild(this, key, child);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public int compareTo(Node other) {
        return other.e1() ? 0 : -1;
    }

    @Override
    public Iterator<NamedNode> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public String toString() {
        return "<Empty Node>";
    }
}
