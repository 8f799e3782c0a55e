/*
 * Converts kiosk settings to and from the app's JSON response objects under the keys
 * StoreIdentifier, LogoutDelaySeconds, ReverseFling and OffsetScanArrow. As a request builder, its
 * parse and serialize methods delegate to the static deserialize and toResponseObject helpers.
 */
package app.kiosk2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

public class KioskParamsSerializer extends AbstractRequestBuilder<KioskParamsData> {

    public static ResponseObject toResponseObject(KioskParamsData kioskParams) {

        return serializeTo(kioskParams, ScratchConfiguration.getJsonFactory().createObject());

    }

    /**
     * response is checked before kioskParams, so it must be non-null even when kioskParams is
     * null. The StoreIdentifier key is written only for a non-null identifier; the other three
     * keys are always written.
     */
    public static ResponseObject serializeTo(KioskParamsData kioskParams, MutableResponseObject response) {
        Preconditions.checkNotNull(response);

        if (kioskParams == null) {

            return null;

        } else {

            if (kioskParams.getStoreIdentifier() != null) {

                response.setString("StoreIdentifier", kioskParams.getStoreIdentifier());

            }

            response.setInt("LogoutDelaySeconds", kioskParams.getLogoutDelaySeconds());
            response.setBoolean("ReverseFling", kioskParams.isReverseFling());
            response.setBoolean("OffsetScanArrow", kioskParams.isOffsetScanArrow());
            return response;
        }
    }

    /**
     * Rebuilds a KioskParams through its Builder from the four keys; a null response yields null.
     */
    public static KioskParamsData deserialize(ResponseObject response) {

        if (response == null) {

            return null;

        } else {

            KioskParams.Builder kioskParamsBuilder = KioskParams.builder();
            kioskParamsBuilder.withStoreIdentifier(response.getText("StoreIdentifier"));
            kioskParamsBuilder.withLogoutDelaySeconds(response.getInt("LogoutDelaySeconds"));
            kioskParamsBuilder.withReverseFling(response.getBoolean("ReverseFling"));
            kioskParamsBuilder.withOffsetScanArrow(response.getBoolean("OffsetScanArrow"));
            return kioskParamsBuilder.build();
        }

    }

    @Override
    public KioskParamsData parse(ParsedResponse parsedResponse) {

        return deserialize(parsedResponse.getObject());

    }

    /**
     * kioskParamsData must be non-null, because toResponseObject returns null for null input and
     * toString is then called on that result.
     */
    @Override
    public String serialize(KioskParamsData kioskParamsData) {

        return toResponseObject(kioskParamsData).toString();

    }

}
