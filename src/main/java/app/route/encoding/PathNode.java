package app.route.encoding;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Represents a node in the definition of a path, with its prefix and suffix bits and the marker
 * identifying the node.
 */
final class PathNode {

    private final DataCharacter prefixBits;
    /**
     * Null marks a terminal node; the encoder then stores no final suffix.
     */
    private final DataCharacter suffixBits;
    private final FinderPattern marker;

    /**
     * Constructor.
     *
     * @param prefixBits The prefix bits of the node.
     * @param suffixBits The suffix bits of the node.
     * @param marker The marker identifying this node in the path sequence.
     */
    PathNode(final DataCharacter prefixBits, final DataCharacter suffixBits, final FinderPattern marker) {
        // No argument is checked; any of the three may be null.
        this.prefixBits = prefixBits;
        this.suffixBits = suffixBits;
        this.marker = marker;
    }

    /**
     * Gets the marker identifying this node in the path sequence.
     */
    FinderPattern getMarker() {
        return this.marker;
    }

    /**
     * Gets the prefix bits of this node.
     */
    DataCharacter getPrefixBits() {
        return this.prefixBits;
    }

    /**
     * Gets the suffix bits of this node.
     */
    DataCharacter getSuffixBits() {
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
