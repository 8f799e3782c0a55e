package app.route.encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a sequence of nodes.
 */
final class PathSequence {

    private final List<PathNode> nodes;
    private final int depth;

    /**
     * Constructor.
     *
     * @param nodes A list of nodes that defines the sequence.
     * @param depth The depth of this sequence.
     */
    PathSequence(final List<PathNode> nodes, final int depth) {
        // Copied, so later changes to the caller's list do not reach this sequence.
        this.nodes = new ArrayList<>(nodes);
        this.depth = depth;
    }

    /**
     * Gets the nodes in this sequence.
     */
    List<PathNode> getNodes() {
        // Returns the internal list; changes made through it alter this sequence.
        return this.nodes;
    }

    /**
     * Gets the depth of this sequence of nodes.
     *
     * @return The depth of this sequence.
     */
    int getDepth() {
        return this.depth;
    }

    /**
     * Indicates whether the nodes of this sequence equal the specified list of nodes.
     */
    boolean matchesNodes(final List<PathNode> nodes) {
        // Order matters: the nodes are compared position by position.
        return this.nodes.equals(nodes);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PathSequence)) return false;
        PathSequence other = (PathSequence) obj;
        // Depth is ignored: the same nodes in the same order are equal at any depth.
        return this.nodes.equals(other.nodes);
    }

    @Override
    public int hashCode() {
        return this.nodes.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.nodes + " }";
    }
}
