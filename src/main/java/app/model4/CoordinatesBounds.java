/*
 * Immutable rectangle given by its south-west and north-east corners; the constructor stores both
 * as given, without checking their order or whether they are null.
 */
package app.model4;

import java.io.Serializable;

public class CoordinatesBounds implements Serializable {


    private final Coordinates southWest;
    private final Coordinates northEast;

    public CoordinatesBounds(final Coordinates southWest, final Coordinates northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Coordinates getSouthWest() {
        return this.southWest;
    }

    public Coordinates getNorthEast() {
        return northEast;
    }
}
