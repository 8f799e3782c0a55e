/*
 * Abstract points-type model. hasCustomType is true whenever getType differs from the fixed
 * baseType, including when getType returns null.
 */
package app.model;

import java.io.Serializable;

public abstract class PointsTypeBase implements Serializable {

    public boolean hasCustomType() {
        return !baseType.equals(getType());
    }

    public abstract String getDescriptionFr();

    public abstract String getDescriptionEn();

    public abstract String getType();

    public abstract Integer getPointsAmount();

    String baseType = "BASE_PTS";

}
