/*
 * Converts between the points base type and a response object, writing each non-null getter under
 * a fixed key and reading the same keys back into a request body through its Builder. Writing runs
 * toJson then writeTo. Reading runs parse, fromJson, the builder, then validate, so parsing input
 * that lacks a required field throws instead of returning. The pairs are getOrderId with "canal",
 * getCurrency with "dateComptabilisationTrx", getCustomerId with "dateHeureTrx", getStatus with
 * "noTrx", getTotalPoints with "idClientCLM" and getDetails with "detailTransaction". The request
 * body's getters return the fields these keys are read into, so a written object reads back with
 * the same values.
 */
package app.checkout;

import java.util.List;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class PossibleInspirePointsForTransactionConverter extends AbstractRequestBuilder<PossibleInspirePointsBase> {

    /** Converts the given data to a ResponseObject. */
    public static ResponseObject toJson(PossibleInspirePointsBase data) {
        // Each call gets a new object from the configured factory, so results of separate calls
        // share no state.
        MutableResponseObject object = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, object);
    }

    /** Serializes the given data to the given writer. */
    public static ResponseObject writeTo(PossibleInspirePointsBase data,
                                 MutableResponseObject result) {
        // The target must be non-null even when data is null. A null data returns null, not the
        // empty target, so the return value cannot be used as a handle on the target.
        Preconditions.checkNotNull(result);
        if (data == null) {
            return null;
        }

        // Null values are skipped rather than written as JSON null, so their keys are absent from
        // the output.
        if (data.getOrderId() != null) {
            String channel = data.getOrderId();
            result.setString("canal", channel);
        }

        if (data.getCurrency() != null) {
            String dateOfTransaction = data.getCurrency();
            result.setString("dateComptabilisationTrx", dateOfTransaction);
        }

        if (data.getCustomerId() != null) {
            String dateAndHourOfTransaction = data.getCustomerId();
            result.setString("dateHeureTrx", dateAndHourOfTransaction);
        }

        if (data.getStatus() != null) {
            Integer numberOfTransaction = data.getStatus();
            result.setInteger("noTrx", numberOfTransaction);
        }

        if (data.getTotalPoints() != null) {
            Integer idClientClm = data.getTotalPoints();
            result.setInteger("idClientCLM", idClientClm);
        }

        if (data.getDetails() != null) {
            List<PossibleInspirePointsDetail> transactionDetails = data.getDetails();

            // The detail list is turned into an array by the detail converter and stored under the
            // detail key.
            result.setArray(
                    "detailTransaction",
                    PossibleInspirePointsDetailConverter.toJsonArray(transactionDetails));
        }

        return result;
    }

    /** Converts the given ResponseObject to data. */
    public static PossibleInspirePointsBase fromJson(ResponseObject input) {
        if (input == null) {
            return null;
        }

        // The body is filled field by field from the input keys, mirroring the key order that
        // writeTo uses.
        PossibleInspirePointsForTransactionRequestBody.Builder builder = new PossibleInspirePointsForTransactionRequestBody.Builder();

        String channel = input.getText("canal");
        builder.withChannel(channel);

        String dateOfTransaction = input.getText("dateComptabilisationTrx");
        builder.withDateOfTransaction(dateOfTransaction);

        String dateAndHourOfTransaction = input.getText("dateHeureTrx");
        builder.withDateAndHourOfTransaction(dateAndHourOfTransaction);

        Integer numberOfTransaction = input.getInteger("noTrx");
        builder.withNumberOfTransaction(numberOfTransaction);

        Integer idClientClm = input.getInteger("idClientCLM");
        builder.withIdClientClm(idClientClm);

        // If the detail converter yields null for an absent array, the field stays null and
        // validate below rejects it.
        List<PossibleInspirePointsDetail> transactionDetails = PossibleInspirePointsDetailConverter.fromJsonArray(input.getArray("detailTransaction"));
        builder.withTransactionDetails(transactionDetails);

        PossibleInspirePointsForTransactionRequestBody result = builder.build();
        // validate throws a ValidationException that names every missing required field.
        // "idClientCLM" is not among the checked fields, so input without it still parses.
        return result.validate();
    }

    @Override
    public PossibleInspirePointsBase parse(ParsedResponse response) {
        // Only the response's top-level object is read; it goes through the same path as fromJson.
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(PossibleInspirePointsBase item) {
        return toJson(item).toString();
    }
}
