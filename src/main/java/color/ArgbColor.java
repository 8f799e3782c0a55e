package color;

import delay.DelayProvider;

/**
 * Color Object that contains an integer representing the ARGB format. Ranges from 0x00000000 to 0xffffffff where the
 * highest byte is Alpha, the second is Red, the third is Green and the last is Blue
 */
public class ArgbColor implements DelayProvider {
    /**
     * An alpha byte above 0x7f makes this int negative; for example, 0xFF000000 is -16777216.
     */
    private final int argb;

    public ArgbColor(int argb) {
        this.argb = argb;
    }

    /**
     * Returns the integer value representing the ARGB format Ranges from 0x00000000 to 0xffffffff where the highest
     * byte is Alpha, the second is Red, the third is Green and the last is Blue
     */
    @Override
    public int getValue() {
        return argb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof rather than a class check, so a HexColor and an ArgbColor with the same value
        // are equal.
        if (!(obj instanceof ArgbColor)) {
            return false;
        }

        ArgbColor otherColor = (ArgbColor) obj;
        return argb == otherColor.argb;
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, consistent with equals comparing only argb.
        return argb;
    }
}
