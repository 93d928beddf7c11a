// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// EmptyNode; Empty() hands out the shared empty node.
package com.google.firebase.database.snapshot;

import index.ChildKey;
import index.NamedNode;

import java.util.Collections;
import java.util.Iterator;

public class EmptyNode implements Node {

    private static final EmptyNode EMPTY = new EmptyNode();

    EmptyNode() {
    }

    public static EmptyNode Empty() {
        return EMPTY;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Node getPriority() {
        return this;
    }

    @Override
    public Node getImmediateChild(ChildKey key) {
        return this;
    }

    @Override
    public Node updateImmediateChild(ChildKey key, Node child) {
        return NodeUtilities.withChild(this, key, child);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public int compareTo(Node other) {
        return other.isEmpty() ? 0 : -1;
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
