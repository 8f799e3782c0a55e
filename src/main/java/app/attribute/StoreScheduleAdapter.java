/*
 * Converts a StoreSchedule to and from JSON by handing each hours list to DayHoursAdapter under
 * the keys "reguliere" and "speciale". Reading builds a StoreScheduleImpl, fills both lists, then
 * calls finish and validate. validate throws a ValidationException when either list is null.
 */
package app.attribute;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class StoreScheduleAdapter extends AbstractRequestBuilder<StoreSchedule> {


    /**
     * Json encode the given input
     */
    public static ResponseObject toJsonObject(StoreSchedule value) {
        MutableResponseObject obj = ScratchConfiguration.getJsonFactory().createObject();
        return writeSchedule(value, obj);
    }

    /**
     * Write the given input into the given response builder.
     */
    public static ResponseObject writeSchedule(StoreSchedule value, MutableResponseObject obj) {
        Preconditions.checkNotNull(obj);

        if (value == null) {
            return null;
        }

        // A null list is omitted, so reading that JSON back produces a null list, which validate
        // rejects.
        if (value.getRegularHours() != null) {
            obj.setArray("reguliere", DayHoursAdapter.toJsonArray(value.getRegularHours()));
        }
        if (value.getSpecialHours() != null) {
            obj.setArray("speciale", DayHoursAdapter.toJsonArray(value.getSpecialHours()));
        }
        return obj;
    }


    /**
     * Parse the given response.
     */
    public static StoreSchedule fromJsonObject(ResponseObject value) {
        if (value == null) {
            return null;
        }

        final StoreScheduleImpl rv = new StoreScheduleImpl();

        // A null array from getArray becomes a null list here, via DayHoursAdapter.fromJsonArray.
        rv.setRegularHours(DayHoursAdapter.fromJsonArray(value.getArray("reguliere")));
        rv.setSpecialHours(DayHoursAdapter.fromJsonArray(value.getArray("speciale")));

        rv.finish();
        // The return value is ignored; the call is made only so that it throws on a null list.
        rv.validate();
        return rv;
    }

    @Override
    public StoreSchedule parse(ParsedResponse parsedResponse) {
        return fromJsonObject(parsedResponse.getObject());
    }

    @Override
    public String serialize(StoreSchedule schedule) {
        return toJsonObject(schedule).toString();
    }
}
