package app.route.encoding;

import java.util.List;

import com.google.zxing.common.BitArray;

final class PathBitEncoder {

    /**
     * Requires a non-empty list whose first node has suffix bits. Example: three nodes with the
     * last one terminal give 2*3-1-1 = 4 values, which is 48 bits.
     */
    static BitArray encode(List<PathNode> nodes) {
        // Calculate the length of the array of bits; the prefix of the first node is not stored
        int pathBitsLength = 2 * nodes.size() - 1;
        if (nodes.get(nodes.size() - 1).getSuffixBits() == null) pathBitsLength--; // No need to store the last suffix NUL.

        // Each value takes 12 bits, written most significant bit first
        BitArray pathBits = new BitArray(12 * pathBitsLength);

        // First copy suffix bits of first element
        int index = 0;
        int number = nodes.get(0).getSuffixBits().getValue();
        // Only the low 12 bits are written; any higher bits are dropped.
        for (int i = 11; i >= 0; i--) {
            int mask = 1 << i;
            if ((number & mask) != 0) pathBits.set(index);
            index++;
        }

        // Copy the (prefix & suffix  bits) of all nodes (except first)
        for (int n = 1; n < nodes.size(); n++) {
            PathNode node = nodes.get(n);

            number = node.getPrefixBits().getValue();
            for (int i = 11; i >= 0; i--) {
                int mask = 1 << i;
                if ((number & mask) != 0) pathBits.set(index);
                index++;
            }

            // Only the last node may lack suffix bits; the computed length assumes every other
            // node has them.
            if (node.getSuffixBits() != null) {
                number = node.getSuffixBits().getValue();
                for (int i = 11; i >= 0; i--) {
                    int mask = 1 << i;
                    if ((number & mask) != 0) pathBits.set(index);
                    index++;
                }
            }
        }
        return pathBits;
    }
}
