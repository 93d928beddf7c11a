// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// snapshot Node, with the minified member names that the code calls.
package com.google.firebase.database.snapshot;

import index.ChildKey;
import index.NamedNode;

public interface Node extends Comparable<Node>, Iterable<NamedNode> {

    /** The one constant that Node holds (Firebase's MAX_NODE); here a plain empty node. */
    Node q = new f_2();

    /** isEmpty */
    boolean e1();

    /** getPriority */
    Node z0();

    /** getImmediateChild */
    Node w(ChildKey key);

    /** updateImmediateChild */
    Node o1(ChildKey key, Node child);

    /** getValue */
    Object getValue();

    /** isEmpty, as the code also calls it on a node's priority (the same answer as e1()) */
    default boolean isEmpty() {
        return e1();
    }
}
