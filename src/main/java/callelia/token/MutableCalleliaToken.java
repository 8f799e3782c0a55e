/*
 * Mutable CalleliaToken that the JSON mapper fills through setters, or that is copied from another
 * token. The mapper calls applyDefaults and then validate, and only the response-code list is
 * required. equals and hashCode compare all three fields by value.
 */
package callelia.token;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;

public class MutableCalleliaToken implements CalleliaToken {
    String dataKey;

    String bin;

    List<String> responseCode;

    /**
     * Package-private; code outside the package uses the copy constructor.
     */
    MutableCalleliaToken() {
    }

    public MutableCalleliaToken(CalleliaToken source) {
        this();
        // copyFrom dereferences source, so source must be non-null.
        copyFrom(source);
    }

    /**
     * Returns a new ArrayList so later changes to either list do not show in the other; null stays
     * null.
     */
    private List<String> copyList(List<String> source) {
        if (source == null) {
            return null;
        }
        List<String> results = new ArrayList<>();
        for (String item : source) {
            results.add(item);
        }
        return results;
    }

    @Override
    public List<String> getResponseCode() {
        return this.responseCode;
    }

    @Override
    public String getBin() {
        return this.bin;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * Stores the given list itself; unlike copyFrom, no copy is made.
     */
    public void setResponseCode(List<String> responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Replaces only a null list, reading one from an empty map through ListAdapter; a non-null
     * list, even an empty one, is left as is.
     */
    public MutableCalleliaToken applyDefaults() {
        if (getResponseCode() == null) {
            Map data = MapBuilder.<String, Object>builder()
                    .build();
            setResponseCode(new ListAdapter().read(List.class, data));
        }
        return this;
    }

    public void copyFrom(CalleliaToken source) {
        this.dataKey = source.getDataKey();
        this.bin = source.getBin();
        this.responseCode = copyList(source.getResponseCode());
    }

    /**
     * dataKey and bin may be null; a null list throws with the message "Null nonnull fields:
     * responseCode".
     */
    public CalleliaToken validate() {
        List<String> nullFields = new ArrayList<>();
        if (getResponseCode() == null) {
            nullFields.add("responseCode");
        }
        if (!nullFields.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means another CalleliaToken implementation never equals this
        // one, even with the same values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CalleliaToken that = (CalleliaToken) o;

        if (getDataKey() != null ? !getDataKey().equals(that.getDataKey()) : that.getDataKey() != null) {
            return false;
        }
        if (getBin() != null ? !getBin().equals(that.getBin()) : that.getBin() != null) {
            return false;
        }
        return getResponseCode() != null ? getResponseCode().equals(that.getResponseCode()) : that.getResponseCode() == null;

    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31, treating null as 0, so
        // equal tokens hash equally.
        int result = getDataKey() != null ? getDataKey().hashCode() : 0;
        result = 31 * result + (getBin() != null ? getBin().hashCode() : 0);
        result = 31 * result + (getResponseCode() != null ? getResponseCode().hashCode() : 0);
        return result;
    }

    @Override
    public String getDataKey() {
        return dataKey;
    }

    @Override
    public String toString() {
        return "CalleliaToken{" + "dataKey=" + dataKey + ", bin=" + bin + ", responseCode=" + responseCode + '}';
    }
}
