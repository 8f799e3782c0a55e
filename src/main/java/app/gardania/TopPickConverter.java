/*
 * Maps top-pick records to and from response objects and arrays. The id, SKU, store id, employee
 * id and employee name are plain values. The comment goes through a shared bilingual text
 * converter, and the three timestamps go through a shared timestamp converter under
 * "creation_date", "created_at" and "updated_at". Writing skips null values. Reading fills a new
 * TopPick through its setters, so the dates are copied on the way in, and fromJsonArray returns an
 * unmodifiable list.
 */
package app.gardania;

import app.converter.BilingualTextConverter;
import app.converter.TimestampConverter;
import app.model.LocalizedString;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TopPickConverter extends AbstractRequestBuilder<TopPickData> {

    /**
     * Static instances shared by all calls and both directions, so the read and write formats of
     * comments and dates stay matched.
     */
    private static BilingualTextConverter commentConverter = new BilingualTextConverter();
    private static TimestampConverter dateConverter = new TimestampConverter();

    /** Converts the given list of data to a ResponseArray. */
    public static ResponseArray toJsonArray(List<TopPickData> items) {
        // A null list returns null rather than an empty array. Elements are converted in list
        // order.
        if (items == null) {
            return null;
        }
        MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
        for (TopPickData input : items) {
            // For a null element, toJson returns null and that null is passed to the array.
            array.setObject(toJson(input));
        }
        return array;
    }

    /** Converts the given data to a ResponseObject. */
    public static ResponseObject toJson(TopPickData data) {
        MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, object);
    }

    /** Serializes the given data to the given writer. */
    public static ResponseObject writeTo(TopPickData data,
                                 MutableResponseObject result) {
        // The target must be non-null; null data returns null instead of the target.
        Preconditions.checkNotNull(result);
        if (data == null) {
            return null;
        }

        if (data.getId() != null) {
            Integer id = data.getId();
            result.setInteger("id", id);
        }

        if (data.getProductSku() != null) {
            String productSku = data.getProductSku();
            // The SKU is written under the product code key that fromJson reads back.
            result.setString("saq_code", productSku);
        }

        if (data.getStoreId() != null) {
            Integer storeId = data.getStoreId();
            result.setInteger("store_id", storeId);
        }

        if (data.getEmployeeId() != null) {
            Integer employeeId = data.getEmployeeId();
            result.setInteger("employee_id", employeeId);
        }

        if (data.getEmployeeName() != null) {
            String employeeName = data.getEmployeeName();
            result.setString("employee_name", employeeName);
        }

        if (data.getComment() != null) {
            LocalizedString comment = data.getComment();

            // The comment converter decides the stored shape of the localized text. It is called
            // only for a non-null comment, so a missing comment leaves the key absent.
            commentConverter.write(result, "comment", comment);
        }

        if (data.getCreationDate() != null) {
            Date creationDate = data.getCreationDate();

            // All three timestamps use the same converter, each under its own key and only when
            // non-null.
            dateConverter.write(result, "creation_date", creationDate);
        }

        if (data.getCreatedAt() != null) {
            Date createdAt = data.getCreatedAt();

            dateConverter.write(result, "created_at", createdAt);
        }

        if (data.getUpdatedAt() != null) {
            Date updatedAt = data.getUpdatedAt();

            dateConverter.write(result, "updated_at", updatedAt);
        }

        return result;
    }

    /** Converts the given ResponseArray to a list of data. */
    public static List<TopPickData> fromJsonArray(ResponseArray input) {
        if (input == null) {
            return null;
        }
        List<TopPickData> result = new ArrayList<>();
        // Elements are read by index, which keeps array order. A null element yields a null entry,
        // because fromJson returns null for null input.
        for (int i = 0; i < input.size(); i++) {
            ResponseObject object = input.getObject(i);
            result.add(fromJson(object));
        }
        // Wrapped so that callers cannot add, remove or replace entries; the backing list is local
        // and no other reference to it exists.
        return Collections.unmodifiableList(result);
    }

    /** Converts the given ResponseObject to data. */
    public static TopPickData fromJson(ResponseObject input) {
        if (input == null) {
            return null;
        }

        // No validation runs, so absent keys leave fields at whatever the reads return.
        TopPick topPick = new TopPick();

        Integer id = input.getInteger("id");
        topPick.setId(id);

        String productSku = input.getText("saq_code");
        topPick.setProductSku(productSku);

        Integer storeId = input.getInteger("store_id");
        topPick.setStoreId(storeId);

        Integer employeeId = input.getInteger("employee_id");
        topPick.setEmployeeId(employeeId);

        String employeeName = input.getText("employee_name");
        topPick.setEmployeeName(employeeName);

        // The same converters as in writeTo are used here, so dates and comments read back in the
        // shape they were written.
        LocalizedString comment = commentConverter.read(input, "comment");
        topPick.setComment(comment);

        Date creationDate = dateConverter.read(input, "creation_date");
        topPick.setCreationDate(creationDate);

        Date createdAt = dateConverter.read(input, "created_at");
        topPick.setCreatedAt(createdAt);

        Date updatedAt = dateConverter.read(input, "updated_at");
        topPick.setUpdatedAt(updatedAt);

        return topPick.asSelf();
    }

    @Override
    public TopPickData parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(TopPickData item) {
        return toJson(item).toString();
    }
}
