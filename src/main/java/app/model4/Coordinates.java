/*
 * Immutable pair of latitude and longitude with value equality.
 */
package app.model4;

import java.io.Serializable;
import java.util.Objects;

public class Coordinates implements Serializable {
    private final double latitude;
    private final double longitude;

    public Coordinates(final double lat, final double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    @Override

    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Coordinates that = (Coordinates) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, so (0.0, 1) and
        // (-0.0, 1) are unequal even though == would call them equal. hashCode boxes the same
        // doubles through Objects.hash, which keeps it consistent with equals.
        return Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {

        return Objects.hash(latitude, longitude);
    }
}
