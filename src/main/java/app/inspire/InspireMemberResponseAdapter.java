/*
 * Converts member responses to and from JSON response objects, with a nested adapter for the
 * registration result. toJson creates an empty object and fillJson writes only the non-null fields
 * into it under their JSON keys. fromJson copies the fields into a MutableInspireMemberResponse
 * and then runs validate, which throws when required fields are missing. parse and serialize
 * connect these static methods to the request builder.
 */
package app.inspire;

import app.json.StringListConverter;
import app.inspire.CompleteInspireMemberResponse.CompletedInspireRegistrationResult;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class InspireMemberResponseAdapter extends AbstractRequestBuilder<CompleteInspireMemberResponse> {

    public static ResponseObject toJson(CompleteInspireMemberResponse pojo) {
        return fillJson(pojo, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject fillJson(CompleteInspireMemberResponse pojo, MutableResponseObject json) {
        // The target object is checked before pojo, so a null target fails even when pojo is null.
        Preconditions.checkNotNull(json);
        // A null pojo yields null, not an empty object.
        if (pojo == null) {
            return null;
        }

        // Null fields are left out of the object rather than written as JSON null.
        if (pojo.getReturnCode() != null) { json.setString("codeRetour", pojo.getReturnCode()); }
        if (pojo.getMessages() != null) { json.setArray("messages", StringListConverter.toArray(pojo.getMessages())); }
        if (pojo.getResult() != null) { json.setObject("resultat", InspireRegistrationResultAdapter.toJson(pojo.getResult())); }

        return json;
    }

    public static CompleteInspireMemberResponse fromJson(ResponseObject json) {
        if (json == null) {
            return null;
        }

        MutableInspireMemberResponse pojo = new MutableInspireMemberResponse();

        pojo.setReturnCode(json.getText("codeRetour"));
        pojo.setMessages(StringListConverter.fromArray(json.getArray("messages")));
        // An absent resultat object gives a null result, which is accepted; a present but partial
        // one throws from the nested validate.
        pojo.setResult(InspireRegistrationResultAdapter.fromJson(json.getObject("resultat")));

        // Throws ValidationException when codeRetour is absent; messages and resultat may be
        // missing.
        return pojo.finish().validate();
    }

    @Override
    public CompleteInspireMemberResponse parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(CompleteInspireMemberResponse response) {
        // The response must be non-null, because toJson returns null for null and toString would
        // then throw.
        return toJson(response).toString();
    }

    public static class InspireRegistrationResultAdapter {
        public InspireRegistrationResultAdapter() {}

        public static ResponseObject toJson(CompletedInspireRegistrationResult pojo) {
            return fillJson(pojo, ScratchConfiguration.getJsonFactory().createObject());
        }

        public static ResponseObject fillJson(CompletedInspireRegistrationResult pojo, MutableResponseObject json) {
            Preconditions.checkNotNull(json);
            if (pojo == null) {
                return null;
            }
            if (pojo.getIdClientSaq() != null) { json.setInteger("idSAQ", pojo.getIdClientSaq()); }
            if (pojo.getIdClientClm() != null) { json.setInteger("idClientCLM", pojo.getIdClientClm()); }
            if (pojo.getClmAccountId() != null) { json.setInteger("idCompteCLM", pojo.getClmAccountId()); }
            if (pojo.getInspireStatus() != null) { json.setString("statutInspire", pojo.getInspireStatus()); }
            return json;
        }

        public static CompletedInspireRegistrationResult fromJson(ResponseObject json) {
            if (json == null) {
                return null;
            }
            MutableInspireMemberResponse.MutableInspireRegistrationResult pojo = new MutableInspireMemberResponse.MutableInspireRegistrationResult();
            pojo.setIdClientSaq(json.getInteger("idSAQ"));
            pojo.setIdClientClm(json.getInteger("idClientCLM"));
            pojo.setClmAccountId(json.getInteger("idCompteCLM"));
            pojo.setInspireStatus(json.getText("statutInspire"));
            // All four fields are required here, so an object that lacks only statutInspire still
            // fails.
            return pojo.finish().validate();
        }
    }
}
