/*
 * Singleton index that orders named nodes by their node value, with the child key deciding only
 * when two values compare equal. It accepts every snapshot and reports itself as ".value";
 * equality depends only on the type, so the constant hash code stays consistent with equals.
 */
package index;

import com.google.firebase.database.snapshot.Node;

public class ValueIndex extends Index {

    private static final ValueIndex instance = new ValueIndex();

    private ValueIndex() {
    }

    public static ValueIndex getInstance() {
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueIndex;
    }

    @Override
    public NamedNode createEntry(ChildKey key, Node node) {
        return new NamedNode(key, node);
    }

    @Override
    public NamedNode getMinEntry() {
        return new NamedNode(ChildKey.getMinKey(), Node.MAX_NODE);
    }

    @Override
    public int compare(NamedNode one, NamedNode two) {
        // Example: two children with equal values under keys a and b sort by key, so a comes
        // first; when the values differ, the key is never consulted.
        int indexCmp = one.getNode().compareTo(two.getNode());

        if (indexCmp == 0) {
            return one.getKey().compareTo(two.getKey());
        } else {
            return indexCmp;
        }
    }

    @Override
    public String getIndexName() {
        return ".value";
    }

    @Override
    public boolean isDefinedOn(Node snapshot) {
        return true;
    }

    @Override
    public int hashCode() {
        return 4;
    }

    @Override
    public String toString() {
        return "ValueIndex";
    }
}
