/*
 * Serializable bonus contract exposing points, multiplier and type, with an enum giving each bonus
 * kind a fixed integer code 0-2.
 */
package app.model;

import java.io.Serializable;

public abstract interface BonusBalance extends Serializable {
    int points();

    int multiplier();

    int type();

    public static enum BonusKind {
        POINTS(0),
        MULTIPLIER(1),
        MULTIPLE_BONUS(2);

        public final int value;

        private BonusKind(int value) {
            this.value = value;
        }
    }
}
