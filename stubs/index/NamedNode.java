// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// NamedNode (a child key with the node stored under it), named unqualified by the code's package index.
package index;

import com.google.firebase.database.snapshot.Node;

public class NamedNode {

    private final ChildKey key;
    private final Node node;

    public NamedNode(ChildKey key, Node node) {
        this.key = key;
        this.node = node;
    }

    public ChildKey getKey() {
        return key;
    }

    public Node getNode() {
        return node;
    }
}
