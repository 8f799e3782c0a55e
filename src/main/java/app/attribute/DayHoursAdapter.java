/*
 * Converts StoreDailySchedule values to and from the app's JSON response objects, either singly or
 * as lists. Writing runs toJsonArray → toJsonObject → writeDayHours, which copies each non-null
 * property under a fixed key. Reading runs fromJsonArray → fromJsonObject, which fills a
 * StoreDailyScheduleImpl from those same eleven keys and then calls build and validate. parse and
 * serialize connect these static helpers to the AbstractRequestBuilder contract.
 */
package app.attribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class DayHoursAdapter extends AbstractRequestBuilder<StoreDailySchedule> {

    /**
     * Json encode the given input
     */
    public static ResponseArray toJsonArray(List<StoreDailySchedule> value) {
        // A null list yields null rather than an empty array, which is why StoreScheduleAdapter
        // checks each list before calling this.
        if (value == null) {
            return null;
        }

        MutableResponseArray arr = ScratchConfiguration.getJsonFactory().createArray();

        for (final StoreDailySchedule item : value) {
            // Each element gets its own fresh object from toJsonObject.
            arr.setObject(toJsonObject(item));
        }

        return arr;
    }

    /**
     * Json encode the given input
     */
    public static ResponseObject toJsonObject(StoreDailySchedule value) {
        MutableResponseObject obj = ScratchConfiguration.getJsonFactory().createObject();
        return writeDayHours(value, obj);
    }

    /**
     * Write a day of hours into the given response builder
     */
    public static ResponseObject writeDayHours(StoreDailySchedule value, MutableResponseObject obj) {
        // The builder is checked before the value's null test, so a null obj fails even when value
        // is null.
        Preconditions.checkNotNull(obj);

        if (value == null) {
            return null;
        }

        // Properties that are null are left out of the output rather than written as JSON null;
        // record_id is the only one written as an integer.
        if (value.getTitle() != null) {
            obj.setString("title", value.getTitle());
        }
        if (value.getDate() != null) {
            obj.setString("date", value.getDate());
        }
        if (value.getDay() != null) {
            obj.setString("day", value.getDay());
        }
        if (value.getRecordId() != null) {
            obj.setInteger("record_id", value.getRecordId());
        }
        if (value.getOpenHour() != null) {
            obj.setString("open", value.getOpenHour());
        }
        if (value.getCloseHour() != null) {
            obj.setString("close", value.getCloseHour());
        }
        if (value.getDayLabel() != null) {
            obj.setString("dayLabel", value.getDayLabel());
        }
        if (value.getDayLabelShort() != null) {
            obj.setString("dayLabelShort", value.getDayLabelShort());
        }
        if (value.getDayIndex() != null) {
            obj.setString("dayIndex", value.getDayIndex());
        }
        if (value.getOpenHourFormatted() != null) {
            obj.setString("open_formatted", value.getOpenHourFormatted());
        }
        if (value.getCloseHourFormatted() != null) {
            obj.setString("close_formatted", value.getCloseHourFormatted());
        }
        return obj;
    }

    /**
     * Parse the given response.
     */
    public static List<StoreDailySchedule> fromJsonArray(ResponseArray value) {
        if (value == null) {
            return null;
        }

        List<StoreDailySchedule> list = new ArrayList<StoreDailySchedule>();

        for (int i = 0; i < value.size(); i++) {
            // A null entry from getObject passes through fromJsonObject as null, so the list can
            // hold null elements.
            StoreDailySchedule item = fromJsonObject(value.getObject(i));
            list.add(item);
        }

        // Callers cannot modify the result; an empty array gives an empty list, not null.
        return Collections.unmodifiableList(list);
    }

    /**
     * Parse the given response.
     */
    public static StoreDailySchedule fromJsonObject(ResponseObject value) {
        if (value == null) {
            return null;
        }

        final StoreDailyScheduleImpl rv = new StoreDailyScheduleImpl();

        rv.setTitle(value.getText("title"));
        rv.setDate(value.getText("date"));
        rv.setDay(value.getText("day"));
        rv.setRecordId(value.getInteger("record_id"));
        rv.setOpenHour(value.getText("open"));
        rv.setCloseHour(value.getText("close"));
        rv.setDayLabel(value.getText("dayLabel"));
        rv.setDayLabelShort(value.getText("dayLabelShort"));
        rv.setDayIndex(value.getText("dayIndex"));
        rv.setOpenHourFormatted(value.getText("open_formatted"));
        rv.setCloseHourFormatted(value.getText("close_formatted"));

        // build runs before validate, and the object that validate returns is what callers
        // receive.
        rv.build();
        return rv.validate();
    }

    @Override
    public StoreDailySchedule parse(ParsedResponse parsedResponse) {
        // Only the top-level object of the parsed response is read.
        return fromJsonObject(parsedResponse.getObject());
    }

    @Override
    public String serialize(StoreDailySchedule schedule) {
        return toJsonObject(schedule).toString();
    }
}
