/*
 * Converts between a ResponseObject and a SaveProfileResponse using the single integer key id.
 * parse and readSaveProfile build a SaveProfileResponseData. serialize and toJson write into a
 * fresh object from the global JSON factory through serializeInto, which leaves out the key when
 * the id is null.
 */
package app.response2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class SaveProfileResponseConverter extends AbstractRequestBuilder<SaveProfileResponse> {
    public static SaveProfileResponse readSaveProfile(ResponseObject json) {
        // A null object yields null rather than a response with a null id.
        if (json == null) {
            return null;
        }
        SaveProfileResponseData instance = new SaveProfileResponseData();
        instance.setId(json.getInteger("id"));
        return instance.build();
    }

    public static ResponseObject toJson(SaveProfileResponse instance) {
        return serializeInto(instance, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(
        SaveProfileResponse instance, MutableResponseObject json
    ) {
        // json is checked first, so a null json throws even for a null instance; a null instance
        // then returns null.
        Preconditions.checkNotNull(json);
        if (instance == null) {
            return null;
        }
        if (instance.getId() != null) {
            json.setInteger("id", instance.getId());
        }
        return json;
    }

    @Override
    public String serialize(SaveProfileResponse instance) {
        // A null instance makes toJson return null, and the toString call then throws
        // NullPointerException.
        return toJson(instance).toString();
    }

    @Override
    public SaveProfileResponse parse(ParsedResponse parsedResponse) {
        return readSaveProfile(parsedResponse.getObject());
    }
}
