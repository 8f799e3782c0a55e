package app.route.encoding;

import java.util.Objects;

import app.route.model.BitMask;
import app.route.model.PathMarker;

/**
 * Represents a node in the definition of a path, with its prefix and suffix bits and the marker
 * identifying the node.
 */
final class PathNode {

    private final BitMask prefixBits;
    /**
     * Null marks a terminal node; the encoder then stores no final suffix.
     */
    private final BitMask suffixBits;
    private final PathMarker marker;

    /**
     * Constructor.
     *
     * @param prefixBits The prefix bits of the node.
     * @param suffixBits The suffix bits of the node.
     * @param marker The marker identifying this node in the path sequence.
     */
    PathNode(final BitMask prefixBits, final BitMask suffixBits, final PathMarker marker) {
        // No argument is checked; any of the three may be null.
        this.prefixBits = prefixBits;
        this.suffixBits = suffixBits;
        this.marker = marker;
    }

    /**
     * Gets the marker identifying this node in the path sequence.
     */
    PathMarker getMarker() {
        return this.marker;
    }

    /**
     * Gets the prefix bits of this node.
     */
    BitMask getPrefixBits() {
        return this.prefixBits;
    }

    /**
     * Gets the suffix bits of this node.
     */
    BitMask getSuffixBits() {
        return this.suffixBits;
    }

    /**
     * Indicates whether this node has no suffix bits.
     */
    boolean isTerminal() {
        return this.suffixBits == null;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof check, and each field comparison is null-safe.
        if (!(obj instanceof PathNode)) return false;
        PathNode other = (PathNode) obj;
        return Objects.equals(this.prefixBits, other.prefixBits) && Objects.equals(this.suffixBits, other.suffixBits)
                && Objects.equals(this.marker, other.marker);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal nodes hash alike.
        return Objects.hashCode(this.prefixBits) ^ Objects.hashCode(this.suffixBits) ^ Objects.hashCode(this.marker);
    }

    @Override
    public String toString() {
        // The marker needs its own null check because getValue is called on it.
        return "[ " + this.prefixBits + " , " + this.suffixBits + " : "
                + (this.marker == null ? "null" : this.marker.getValue()) + " ]";
    }
}
