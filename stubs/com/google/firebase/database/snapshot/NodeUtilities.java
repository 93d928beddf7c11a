// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// NodeUtilities; NodeFromJSON(value) turns a plain value (a Map of children, or a leaf
// value) into a Node. The nodes are kept in memory, like the rest of this stand-in.
package com.google.firebase.database.snapshot;

import index.ChildKey;
import index.NamedNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NodeUtilities {

    public static Node NodeFromJSON(Object value) {
        if (value == null) return EmptyNode.Empty();
        // Keys such as .priority and .value become ordinary children here, while the library reads
        // them as the node's priority and value.
        if (value instanceof Map) {
            TreeMap<ChildKey, Node> children = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Node child = NodeFromJSON(e.getValue());
                if (!child.isEmpty()) children.put(new ChildKey(String.valueOf(e.getKey())), child);
            }
            return children.isEmpty() ? EmptyNode.Empty() : new MapNode(children);
        }
        // Any other object becomes a leaf here; the library throws DatabaseException for a type it
        // cannot hold.
        return new LeafNode(value);
    }

    static Node withChild(Node node, ChildKey key, Node child) {
        TreeMap<ChildKey, Node> children = new TreeMap<>();
        for (NamedNode n : node) children.put(n.getKey(), n.getNode());
        if (child == null || child.isEmpty()) children.remove(key);
        else children.put(key, child);
        return children.isEmpty() ? EmptyNode.Empty() : new MapNode(children);
    }

    private static final class MapNode implements Node {
        private final TreeMap<ChildKey, Node> children;

        MapNode(TreeMap<ChildKey, Node> children) {
            this.children = children;
        }

        @Override public boolean isEmpty() { return false; }
        @Override public Node getPriority() { return EmptyNode.Empty(); }
        @Override public Node getImmediateChild(ChildKey key) {
            Node child = children.get(key);
            return child != null ? child : EmptyNode.Empty();
        }
        @Override public Node updateImmediateChild(ChildKey key, Node child) { return withChild(this, key, child); }
        @Override public Object getValue() {
            Map<String, Object> value = new TreeMap<>();
            for (Map.Entry<ChildKey, Node> e : children.entrySet()) value.put(e.getKey().asString(), e.getValue().getValue());
            return value;
        }
        @Override public int compareTo(Node other) { return other.isEmpty() ? 1 : (other instanceof LeafNode ? 1 : 0); }
        @Override public Iterator<NamedNode> iterator() {
            List<NamedNode> list = new ArrayList<>();
            for (Map.Entry<ChildKey, Node> e : children.entrySet()) list.add(new NamedNode(e.getKey(), e.getValue()));
            return list.iterator();
        }
        @Override public String toString() { return String.valueOf(getValue()); }
    }

    private static final class LeafNode implements Node {
        private final Object value;

        LeafNode(Object value) {
            this.value = value;
        }

        @Override public boolean isEmpty() { return false; }
        @Override public Node getPriority() { return EmptyNode.Empty(); }
        @Override public Node getImmediateChild(ChildKey key) { return EmptyNode.Empty(); }
        @Override public Node updateImmediateChild(ChildKey key, Node child) { return withChild(EmptyNode.Empty(), key, child); }
        @Override public Object getValue() { return value; }
        @Override public int compareTo(Node other) {
            if (other.isEmpty()) return 1;
            if (!(other instanceof LeafNode)) return -1;
            return String.valueOf(value).compareTo(String.valueOf(other.getValue()));
        }
        @Override public Iterator<NamedNode> iterator() { return new ArrayList<NamedNode>().iterator(); }
        @Override public String toString() { return String.valueOf(value); }
    }
}
