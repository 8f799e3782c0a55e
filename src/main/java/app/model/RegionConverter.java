/*
 * Converts between RegionInfo and JSON response objects under the keys region and region_id.
 * serialize and parse wrap the static toMap and fromMap helpers.
 */
package app.model;

import app.converter.IntegerStringConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class RegionConverter extends AbstractRequestBuilder<RegionInfo> {

    /**
     * One static IntegerStringConverter, shared by writeTo and fromMap, handles region_id in both
     * directions.
     */
    private static IntegerStringConverter regionCodec = new IntegerStringConverter();

    public static ResponseObject toMap(RegionInfo item) {
        return writeTo(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The null check on target comes before source is examined. Fields whose getter returns null
     * are not written.
     */
    public static ResponseObject writeTo(RegionInfo source, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        if (source == null) return null;
        if (source.getRegion() != null) target.setString("region", source.getRegion());
        if (source.getRegionId() != null) regionCodec.write(target, "region_id", source.getRegionId());
        return target;
    }

    /**
     * Returns null only for a null object. The object returned is result itself, not whatever
     * asBuilder produces.
     */
    public static RegionInfo fromMap(ResponseObject object) {
        if (object == null) return null;
        final RegionInfoImpl result = new RegionInfoImpl();
        result.setRegion(object.getText("region"));
        result.setRegionId(regionCodec.read(object, "region_id"));
        result.asBuilder();
        return result;
    }

    @Override
    public RegionInfo parse(ParsedResponse source) {
        return fromMap(source.getObject());
    }

    @Override
    public String serialize(RegionInfo source) {
        return toMap(source).toString();
    }
}
