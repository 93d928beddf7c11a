// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// Index, the ordering of a node's children that the code's ValueIndex extends.
package index;

import com.google.firebase.database.snapshot.Node;

import java.util.Comparator;

public abstract class Index implements Comparator<NamedNode> {

    public abstract NamedNode createEntry(ChildKey key, Node node);

    public abstract NamedNode getMinEntry();

    public abstract String getIndexName();

    public abstract boolean isDefinedOn(Node snapshot);
}
