package index;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.Assertions;

/**
 * A RangeMerge represents the area between a start and an end.
 *
 * It has three parts
 * optExclusiveStart
 * optInclusiveEnd
 * snap (to apply in that range)
 */
public class RangeMerge {

    public RangeMerge(com.google.firebase.database.connection.RangeMerge queryParams) {
        List<String> startPath = queryParams.getOptExclusiveStart();
        this.optExclusiveStart = startPath != null ? new Path(startPath) : null;
        List<String> endPath = queryParams.getOptInclusiveEnd();
        this.optInclusiveEnd = endPath != null ? new Path(endPath) : null;
        this.snap = NodeUtilities.NodeFromJSON(queryParams.getSnap());
    }
    private final Path optExclusiveStart;
    private final Path optInclusiveEnd;
    private final Node snap;

    /**
     * Walks node and update together from the given path, replacing only what lies after the
     * exclusive start and up to the inclusive end; children are visited only where a bound lies
     * under this path.
     */
    private Node mergeRange(Path parent, Node node, Node update) {

        // compare the path to both bounds
        int cmpToA = this.optExclusiveStart == null ? 1 : parent.compareTo(this.optExclusiveStart);
        // A missing bound counts as open: no start compares as after it (1), no end compares as
        // before it (-1).
        int cmpToB = this.optInclusiveEnd == null ? -1 : parent.compareTo(this.optInclusiveEnd);
        boolean startInToBEx = this.optExclusiveStart != null && parent.contains(this.optExclusiveStart);
        boolean endInToIn = this.optInclusiveEnd != null && parent.contains(this.optInclusiveEnd);
        // Strictly inside the range, or at an ancestor of the end when the update is empty, the
        // update wins outright.
        if (//  The update replaces the node at this path
                (cmpToA > 0 && cmpToB < 0 && !endInToIn) ||
                        (cmpToA > 0 && endInToIn && update.isEmpty())) {
            return update;
        } else if (cmpToA > 0 && cmpToB == 0) {
            // The path is the inclusive end
            Assertions.check(endInToIn);
            Assertions.check(!update.isEmpty());
            // At the inclusive end itself, the existing node is kept, but an empty one is
            // normalised through EmptyNode.Empty().
            return node.isEmpty() ? EmptyNode.Empty() : node;
        } else if (!startInToBEx && !endInToIn) {
            // Outside the range, so keep the node
            boolean valid = !(cmpToB <= 0 && cmpToA > 0);
            Assertions.check(valid);
            return node;
        } else {

            // The snapshot could contain refs in our range
            Set<ChildKey> allKeys = new HashSet<>();
            for (NamedNode namedNode : node) {
                allKeys.add(namedNode.getKey());
            }
            for (NamedNode namedNode : update) {
                allKeys.add(namedNode.getKey());
            }

            // One extra slot is reserved so the priority key can be appended without a resize.
            List<ChildKey> allChildNodes = new ArrayList<>(allKeys.size() + 1);
            allChildNodes.addAll(allKeys);

            // Check the priority if the update or the snapshot contains it
            if (!update.getPriority().isEmpty() || !node.getPriority().isEmpty()) {
                allChildNodes.add(ChildKey.getPriorityKey());
            }

            Node result = node;
            for (ChildKey key : allChildNodes) {
                Node currentSnapshotChild = node.getImmediateChild(key);
                Node updateSnapshotChild = mergeRange(parent.child(key), node.getImmediateChild(key), update.getImmediateChild(key));

                // Identity comparison: the result is rebuilt only for children the recursion
                // actually replaced.
                if (updateSnapshotChild != currentSnapshotChild) {
                    result = result.updateImmediateChild(key, updateSnapshotChild);
                }
            }
            return result;
        }

    }

    public Node merge(Node node) {
        // Starts from the root path with the stored snapshot as the update.
        return this.mergeRange(Path.getEmptyPath(), node, this.snap);
    }

    @Override
    public String toString() {
        return "RangeMerge{" +
                "optExclusiveStart=" + optExclusiveStart +
                ", optInclusiveEnd=" + optInclusiveEnd +
                ", snap=" + snap +
                '}';
    }
}
