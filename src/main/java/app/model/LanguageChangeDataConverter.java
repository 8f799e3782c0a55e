/*
 * Maps TextAttributes to and from a JSON object whose keys are the descriptive field names, such
 * as "titleEn" and "declineButtonFr". Serializing reads each numbered getter and writes its value
 * under the key of the field that getter returns in LanguageChangeData, skipping null values.
 * Deserializing sets each field from the key with the same name, so both directions pair each key
 * with the same field.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class LanguageChangeDataConverter extends AbstractRequestBuilder<TextAttributes> {
    public static ResponseObject toResponseObject(TextAttributes languageChangeData) {
        return serializeInto(languageChangeData, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject serializeInto(TextAttributes languageChangeData, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        // Null input returns null rather than an empty object, and this is checked only after the
        // target has been checked as non-null.
        if (languageChangeData == null) return null;
        // For example, getEighthText returns titleEn in LanguageChangeData, so its value is
        // written under "titleEn". A null field leaves its key out entirely instead of writing a
        // null.
        if (languageChangeData.getEighthText() != null) target.setString("titleEn", languageChangeData.getEighthText());
        if (languageChangeData.getNinthText() != null) target.setString("titleFr", languageChangeData.getNinthText());
        if (languageChangeData.getThirdText() != null) target.setString("descriptionEn", languageChangeData.getThirdText());
        if (languageChangeData.getFirstText() != null) target.setString("descriptionFr", languageChangeData.getFirstText());
        if (languageChangeData.getFifthText() != null) target.setString("warningEn", languageChangeData.getFifthText());
        if (languageChangeData.getSecondText() != null) target.setString("warningFr", languageChangeData.getSecondText());
        if (languageChangeData.getSixthText() != null) target.setString("approveButtonEn", languageChangeData.getSixthText());
        if (languageChangeData.getFourthText() != null) target.setString("approveButtonFr", languageChangeData.getFourthText());
        if (languageChangeData.getTenthText() != null) target.setString("declineButtonEn", languageChangeData.getTenthText());
        if (languageChangeData.getSeventhText() != null) target.setString("declineButtonFr", languageChangeData.getSeventhText());
        return target;
    }

    public static TextAttributes deserialize(ResponseObject jsonElement) {
        if (jsonElement == null) return null;
        LanguageChangeData impl = new LanguageChangeData();
        impl.setTitleEn(jsonElement.getText("titleEn"));
        impl.setTitleFr(jsonElement.getText("titleFr"));
        impl.setDescriptionEn(jsonElement.getText("descriptionEn"));
        impl.setDescriptionFr(jsonElement.getText("descriptionFr"));
        impl.setWarningEn(jsonElement.getText("warningEn"));
        impl.setWarningFr(jsonElement.getText("warningFr"));
        impl.setApproveButtonEn(jsonElement.getText("approveButtonEn"));
        impl.setApproveButtonFr(jsonElement.getText("approveButtonFr"));
        impl.setDeclineButtonEn(jsonElement.getText("declineButtonEn"));
        impl.setDeclineButtonFr(jsonElement.getText("declineButtonFr"));
        // build returns the same instance and does no validation, so a field missing from the JSON
        // keeps whatever getText returned for it.
        impl.build();
        return impl;
    }

    @Override
    public TextAttributes parse(ParsedResponse jsonElement) {
        return deserialize(jsonElement.getObject());
    }

    @Override
    public String serialize(TextAttributes in) {
        return toResponseObject(in).toString();
    }
}
