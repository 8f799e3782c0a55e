package payment.norterex.token;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

/**
 * Maps NorterexTokenData to and from a ResponseObject using the keys token, code, version and
 * message; parse and serialize go through the same static methods.
 */
public class NorterexTokenConverter extends AbstractRequestBuilder<NorterexTokenData> {

    /**
     * Converts the specified {@link NorterexTokenData} into a {@link ResponseObject}.
     * @param data The data to convert. May be {@code null}.
     * @return The created object or {@code null} if the specified data is null.
     */
    public static ResponseObject toJsonObject(NorterexTokenData data) {
        MutableResponseObject dateBuilder = ScratchConfiguration.getJsonFactory().createObject();
        return writeTo(data, dateBuilder);
    }

    /**
     * Writes the specified {@link NorterexTokenData} into the specified {@link MutableResponseObject}, and turns it
     * into a {@link ResponseObject} upon exiting.
     * @param data The data to write. May be {@code null}.
     * @param result The target object in which the data is written. Must not be {@code null}.
     * @return The created object or {@code null} if the specified data is null.
     */
    public static ResponseObject writeTo(NorterexTokenData data, MutableResponseObject result) {
        // result is checked before data, so a null target fails even when data is null.
        Preconditions.checkNotNull(result);

        if (data == null) {
            return null;
        }

        // Null fields are left out of the output instead of being written as JSON null.
        if (data.getToken() != null) {
            result.setString("token", data.getToken());
        }
        if (data.getCode() != null) {
            result.setInteger("code", data.getCode());
        }
        if (data.getVersion() != null) {
            result.setInteger("version", data.getVersion());
        }
        if (data.getMessage() != null) {
            result.setString("message", data.getMessage());
        }

        return result;
    }

    /**
     * Converted a {@link ResponseObject} into a new, mutable instance of {@link NorterexTokenData}.
     * @param dto The source object. May be {@code null}.
     * @return The converted value or {@code null} if the specified data is null.
     */
    public static NorterexTokenData fromJsonObject(ResponseObject dto) {
        if (dto == null) {
            return null;
        }

        // Each call yields a new NorterexToken that the caller may still change through its
        // setters.
        NorterexToken result = new NorterexToken();

        result.setToken(dto.getText("token"));
        result.setCode(dto.getInteger("code"));
        result.setVersion(dto.getInteger("version"));
        result.setMessage(dto.getText("message"));

        return result.build();
    }

    //---------------------------------------------------------------------------------------------------------------
    // AbstractRequestBuilder members

    @Override
    public NorterexTokenData parse(ParsedResponse response) {
        return fromJsonObject(response.getObject());
    }

    @Override
    public String serialize(NorterexTokenData data) {
        // data must not be null here: toJsonObject returns null for it, and calling toString on
        // that throws.
        return toJsonObject(data).toString();
    }
}
