/*
 * Converts Employee values to and from response objects and arrays. Writing runs from
 * toPayloadArray through toPayload to writeTo, which copies each non-null field into a fresh
 * factory-made object. Reading runs from fromPayloadArray through fromPayload, which fills an
 * EmployeeImpl and validates it. The instance methods parse and serialize adapt this static pair
 * to the request-builder contract, and the nested list converter does the same for whole arrays.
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

public class EmployeeConverter extends AbstractRequestBuilder<Employee> {
    /**
     * A null list yields null rather than an empty array; elements are converted in list order.
     */
    public static ResponseArray toPayloadArray(List<Employee> nullable) {
        if (nullable == null) {
            return null;
        }
        MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
        for (Employee elem : nullable) {
            output.setObject(toPayload(elem));
        }
        return output;
    }

    public static ResponseObject toPayload(Employee nullable) {
        return writeTo(nullable, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The output is checked before the input, so a null output fails even when the employee is
     * null; null fields are left out instead of being written as nulls.
     */
    public static ResponseObject writeTo(Employee nullable, MutableResponseObject output) {
        Preconditions.checkNotNull(output);
        if (nullable == null) {
            return null;
        }
        if (nullable.getId() != null) {
            output.setString("id", nullable.getId());
        }
        if (nullable.name() != null) {
            output.setString("name", nullable.name());
        }
        return output;
    }

    public static List<Employee> fromPayloadArray(ResponseArray nullable) {
        if (nullable == null) {
            return null;
        }
        List<Employee> output = new ArrayList<>();
        for (int i = 0; i < nullable.size(); i++) {
            output.add(fromPayload(nullable.getObject(i)));
        }
        // Wrapped so callers cannot change the parsed list; one invalid element throws from
        // fromPayload and no list is returned.
        return Collections.unmodifiableList(output);
    }

    public static Employee fromPayload(ResponseObject nullable) {
        if (nullable == null) {
            return null;
        }
        EmployeeImpl output = new EmployeeImpl();
        output.setId(nullable.getText("id"));
        output.setName(nullable.getText("name"));
        // build returns the same instance, so validate checks this object and throws
        // ValidationException when id or name came back null.
        output.build();
        return output.validate();
    }

    @Override
    public Employee parse(ParsedResponse input) {
        return fromPayload(input.getObject());
    }

    @Override
    public String serialize(Employee input) {
        return toPayload(input).toString();
    }

    public static class EmployeeListConverter extends AbstractRequestBuilder<List<Employee>> {
        @Override
        public List<Employee> parse(ParsedResponse input) {
            return EmployeeConverter.fromPayloadArray(input.getArray());
        }

        @Override
        public String serialize(List<Employee> input) {
            return EmployeeConverter.toPayloadArray(input).toString();
        }
    }
}
