/*
 * Converts points responses to and from JSON-style response objects. writeTo and fromBundle handle
 * the outer object and delegate the nested result to PointsMapper, which does the same for the
 * client id and the two balances. parse and serialize plug these into the request-builder
 * contract. A null instance or input maps to null at each level.
 */
package app.model;

import app.util2.Preconditions;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ResultMapper extends AbstractRequestBuilder<InspirePointsResponseBase> {
    public static ResponseObject toBundle(InspirePointsResponseBase instance) {
        return writeTo(instance, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * output goes through checkNotNull before instance is looked at, so the check runs even for a
     * null instance; null fields are left out rather than written.
     */
    public static ResponseObject writeTo(InspirePointsResponseBase instance, MutableResponseObject output) {
        Preconditions.checkNotNull(output);
        if(instance == null) {
            return null;
        } else {
            if(instance.getReturnCode() != null) {
                output.setString("codeRetour", instance.getReturnCode());
            }

            if(instance.getResults() != null) {
                output.setObject("resultat", PointsMapper.toBundle(instance.getResults()));
            }

            return output;
        }
    }

    public static InspirePointsResponseBase fromBundle(ResponseObject input) {
        if(input == null) {
            return null;
        } else {
            // The return code and nested result are set from the input, complete() runs, and
            // validate() decides what is returned.
            InspirePointsResponse result = new InspirePointsResponse();
            result.setReturnCode(input.getText("codeRetour"));
            result.setResults(PointsMapper.fromBundle(input.getObject("resultat")));
            result.complete();
            return result.validate();
        }
    }

    @Override
    public InspirePointsResponseBase parse(ParsedResponse response) {
        return fromBundle(response.getObject());
    }

    /**
     * Expects a non-null value, since toBundle returns null for null input.
     */
    @Override
    public String serialize(InspirePointsResponseBase value) {
        return toBundle(value).toString();
    }

    public static class PointsMapper {
        public static ResponseObject toBundle(InspirePointsResponseBase.PointsResult instance) {
            return writeTo(instance, ScratchConfiguration.getJsonFactory().createObject());
        }

        /**
         * Unlike the outer writeTo, all three keys are written every time, with no null checks.
         */
        public static ResponseObject writeTo(InspirePointsResponseBase.PointsResult instance, MutableResponseObject output) {
            Preconditions.checkNotNull(output);
            if(instance == null) {
                return null;
            } else {
                output.setInt("idClientCLM", instance.getClientId());
                output.setDouble("soldePoints", instance.getPoints());
                output.setDouble("soldePointsDollars", instance.getPointsDollars());
                return output;
            }
        }

        public static InspirePointsResponseBase.PointsResult fromBundle(ResponseObject input) {
            if(input == null) {
                return null;
            } else {
                // Built with complete() only; there is no validate() call here, unlike the outer
                // fromBundle.
                InspirePointsResponse.PointsResultImpl result = new InspirePointsResponse.PointsResultImpl();
                result.setClientId(input.getInt("idClientCLM"));
                result.setPoints(input.getPrimitiveDouble("soldePoints"));
                result.setPointsDollars(input.getPrimitiveDouble("soldePointsDollars"));
                result.complete();
                return result;
            }
        }
    }
}
