// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// snapshot Node.
package com.google.firebase.database.snapshot;

import index.ChildKey;
import index.NamedNode;

public interface Node extends Comparable<Node>, Iterable<NamedNode> {

    /** The one constant that Node holds (Firebase's MAX_NODE); here a plain empty node. */
    Node MAX_NODE = new EmptyNode();

    boolean isEmpty();

    Node getPriority();

    Node getImmediateChild(ChildKey key);

    Node updateImmediateChild(ChildKey key, Node child);

    Object getValue();
}
