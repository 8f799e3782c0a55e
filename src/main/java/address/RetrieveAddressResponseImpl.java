/*
 * Mutable value holding one retrieved address as eighteen nullable strings, filled through setters
 * or copied from another RetrieveAddressResponse. Converters set every field and then call
 * validate, which requires only the two identifiers, so all other fields may stay null. equals,
 * hashCode and toString each cover all eighteen fields in the same order as the getters, so equal
 * objects get equal hashes.
 */
package address;

import java.util.ArrayList;

import app.util2.StringUtils;
import app.validation.ValidationException;

/**
 * Fields are package-private and setters do no checks, so an instance can hold any mix of nulls
 * until validate runs.
 */
public class RetrieveAddressResponseImpl
        implements RetrieveAddressResponse {
    String id;
    String domesticId;
    String department;
    String company;
    String subBuilding;
    String buildingNumber;
    String street;
    String city;
    /**
     * The two address lines are stored independently of street, city and number; no method derives
     * one from the others.
     */
    String line1;
    String line2;
    /**
     * Four separate province fields are kept, and nothing here checks that they agree with each
     * other.
     */
    String province;
    String provinceName;
    String provinceCode;
    String provinceId;
    String postalCode;
    String countryName;
    /**
     * Stored as given, with no length or case check on the code.
     */
    String countryIso2;
    String label;

    /**
     * Getters return the stored references as they are, with no defaulting or copying.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDomesticId() {
        return domesticId;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getSubBuilding() {
        return subBuilding;
    }

    @Override
    public String getBuildingNumber() {
        return buildingNumber;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getLine1() {
        return line1;
    }

    @Override
    public String getLine2() {
        return line2;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getProvinceCode() {
        return provinceCode;
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public String getCountryName() {
        return countryName;
    }

    @Override
    public String getCountryIso2() {
        return countryIso2;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Setters accept null and simply overwrite, so a call made after validate can leave the object
     * in a state that validate would reject.
     */
    public void setId(String paramString) {
        id = paramString;
    }

    public void setDomesticId(String paramString) {
        domesticId = paramString;
    }

    public void setDepartment(String paramString) {
        department = paramString;
    }

    public void setCompany(String paramString) {
        company = paramString;
    }

    public void setSubBuilding(String paramString) {
        subBuilding = paramString;
    }

    public void setBuildingNumber(String paramString) {
        buildingNumber = paramString;
    }

    public void setStreet(String paramString) {
        street = paramString;
    }

    public void setCity(String paramString) {
        city = paramString;
    }

    public void setLine1(String paramString) {
        line1 = paramString;
    }

    public void setLine2(String paramString) {
        line2 = paramString;
    }

    public void setProvince(String paramString) {
        province = paramString;
    }

    public void setProvinceName(String paramString) {
        provinceName = paramString;
    }

    public void setProvinceCode(String paramString) {
        provinceCode = paramString;
    }

    public void setProvinceId(String paramString) {
        provinceId = paramString;
    }

    public void setPostalCode(String paramString) {
        postalCode = paramString;
    }

    public void setCountryName(String paramString) {
        countryName = paramString;
    }

    public void setCountryIso2(String paramString) {
        countryIso2 = paramString;
    }

    public void setLabel(String paramString) {
        label = paramString;
    }

    /**
     * Returns this same instance, typed as the implementation class; it changes nothing.
     */
    public RetrieveAddressResponseImpl asResponse() {
        return this;
    }

    /**
     * Copies all eighteen references from the source in getter order; a null source fails on its
     * first getter call. Strings are immutable, so the copy shares nothing that can change.
     */
    public void copyFrom(RetrieveAddressResponse paramRetrieveAddressResponse) {
        id = paramRetrieveAddressResponse.getId();
        domesticId = paramRetrieveAddressResponse.getDomesticId();
        department = paramRetrieveAddressResponse.getDepartment();
        company = paramRetrieveAddressResponse.getCompany();
        subBuilding = paramRetrieveAddressResponse.getSubBuilding();
        buildingNumber = paramRetrieveAddressResponse.getBuildingNumber();
        street = paramRetrieveAddressResponse.getStreet();
        city = paramRetrieveAddressResponse.getCity();
        line1 = paramRetrieveAddressResponse.getLine1();
        line2 = paramRetrieveAddressResponse.getLine2();
        province = paramRetrieveAddressResponse.getProvince();
        provinceName = paramRetrieveAddressResponse.getProvinceName();
        provinceCode = paramRetrieveAddressResponse.getProvinceCode();
        provinceId = paramRetrieveAddressResponse.getProvinceId();
        postalCode = paramRetrieveAddressResponse.getPostalCode();
        countryName = paramRetrieveAddressResponse.getCountryName();
        countryIso2 = paramRetrieveAddressResponse.getCountryIso2();
        label = paramRetrieveAddressResponse.getLabel();
    }


    // Only id and domesticId are required.
    public RetrieveAddressResponse validate() {
        // Missing names are collected first, so a single exception names both, e.g. with both null
        // the message is "Null nonnull fields: id, domesticId".
        ArrayList localArrayList = new ArrayList();
        if (getId() == null) {
            localArrayList.add("id");
        }
        // Only the two identifiers are checked; an address with every other field null still
        // passes.
        if (getDomesticId() == null) {
            localArrayList.add("domesticId");
        }
        // An empty list means both identifiers are present, and the instance itself is returned so
        // callers can chain.
        if (!localArrayList.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(localArrayList, ", "));
        }
        return this;
    }

    /**
     * Compares field by field, with nulls handled: two nulls match, a null and a non-null do not,
     * and otherwise String.equals decides.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        // The exact-class test means a subclass or another RetrieveAddressResponse implementation
        // never equals this one, even with identical fields.
        if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            return false;
        }
        // The cast cannot fail, since the classes matched above.
        RetrieveAddressResponse localRetrieveAddressResponse = (RetrieveAddressResponse) paramObject;
        // Returns at the first differing field; the order of the checks matches that of hashCode.
        if (getId() != null ? !getId().equals(localRetrieveAddressResponse.getId()) : localRetrieveAddressResponse.getId() != null) {
            return false;
        }
        if (getDomesticId() != null ? !getDomesticId().equals(localRetrieveAddressResponse.getDomesticId()) : localRetrieveAddressResponse.getDomesticId() != null) {
            return false;
        }
        // Optional fields count too: two addresses that differ only in department are unequal.
        if (getDepartment() != null ? !getDepartment().equals(localRetrieveAddressResponse.getDepartment()) : localRetrieveAddressResponse.getDepartment() != null) {
            return false;
        }
        if (getCompany() != null ? !getCompany().equals(localRetrieveAddressResponse.getCompany()) : localRetrieveAddressResponse.getCompany() != null) {
            return false;
        }
        if (getSubBuilding() != null ? !getSubBuilding().equals(localRetrieveAddressResponse.getSubBuilding()) : localRetrieveAddressResponse.getSubBuilding() != null) {
            return false;
        }
        if (getBuildingNumber() != null ? !getBuildingNumber().equals(localRetrieveAddressResponse.getBuildingNumber()) : localRetrieveAddressResponse.getBuildingNumber() != null) {
            return false;
        }
        if (getStreet() != null ? !getStreet().equals(localRetrieveAddressResponse.getStreet()) : localRetrieveAddressResponse.getStreet() != null) {
            return false;
        }
        if (getCity() != null ? !getCity().equals(localRetrieveAddressResponse.getCity()) : localRetrieveAddressResponse.getCity() != null) {
            return false;
        }
        if (getLine1() != null ? !getLine1().equals(localRetrieveAddressResponse.getLine1()) : localRetrieveAddressResponse.getLine1() != null) {
            return false;
        }
        if (getLine2() != null ? !getLine2().equals(localRetrieveAddressResponse.getLine2()) : localRetrieveAddressResponse.getLine2() != null) {
            return false;
        }
        if (getProvince() != null ? !getProvince().equals(localRetrieveAddressResponse.getProvince()) : localRetrieveAddressResponse.getProvince() != null) {
            return false;
        }
        if (getProvinceName() != null ? !getProvinceName().equals(localRetrieveAddressResponse.getProvinceName()) : localRetrieveAddressResponse.getProvinceName() != null) {
            return false;
        }
        if (getProvinceCode() != null ? !getProvinceCode().equals(localRetrieveAddressResponse.getProvinceCode()) : localRetrieveAddressResponse.getProvinceCode() != null) {
            return false;
        }
        if (getProvinceId() != null ? !getProvinceId().equals(localRetrieveAddressResponse.getProvinceId()) : localRetrieveAddressResponse.getProvinceId() != null) {
            return false;
        }
        if (getPostalCode() != null ? !getPostalCode().equals(localRetrieveAddressResponse.getPostalCode()) : localRetrieveAddressResponse.getPostalCode() != null) {
            return false;
        }
        if (getCountryName() != null ? !getCountryName().equals(localRetrieveAddressResponse.getCountryName()) : localRetrieveAddressResponse.getCountryName() != null) {
            return false;
        }
        if (getCountryIso2() != null ? !getCountryIso2().equals(localRetrieveAddressResponse.getCountryIso2()) : localRetrieveAddressResponse.getCountryIso2() != null) {
            return false;
        }
        // This is the last field checked; reaching the return means all eighteen matched.
        if (getLabel() != null ? !getLabel().equals(localRetrieveAddressResponse.getLabel()) : localRetrieveAddressResponse.getLabel() != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes as i = 31 * i + h, with 0 for null, in the same order as equals;
     * int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        // Worked example: with only id set, the result is id.hashCode() multiplied by 31 seventeen
        // times, wrapping on overflow.
        int i = getId() != null ? getId().hashCode() : 0;
        i = 31 * i + (getDomesticId() != null ? getDomesticId().hashCode() : 0);
        i = 31 * i + (getDepartment() != null ? getDepartment().hashCode() : 0);
        i = 31 * i + (getCompany() != null ? getCompany().hashCode() : 0);
        i = 31 * i + (getSubBuilding() != null ? getSubBuilding().hashCode() : 0);
        i = 31 * i + (getBuildingNumber() != null ? getBuildingNumber().hashCode() : 0);
        i = 31 * i + (getStreet() != null ? getStreet().hashCode() : 0);
        i = 31 * i + (getCity() != null ? getCity().hashCode() : 0);
        i = 31 * i + (getLine1() != null ? getLine1().hashCode() : 0);
        i = 31 * i + (getLine2() != null ? getLine2().hashCode() : 0);
        i = 31 * i + (getProvince() != null ? getProvince().hashCode() : 0);
        i = 31 * i + (getProvinceName() != null ? getProvinceName().hashCode() : 0);
        i = 31 * i + (getProvinceCode() != null ? getProvinceCode().hashCode() : 0);
        i = 31 * i + (getProvinceId() != null ? getProvinceId().hashCode() : 0);
        i = 31 * i + (getPostalCode() != null ? getPostalCode().hashCode() : 0);
        i = 31 * i + (getCountryName() != null ? getCountryName().hashCode() : 0);
        i = 31 * i + (getCountryIso2() != null ? getCountryIso2().hashCode() : 0);
        // label is folded in last, so its hash is added without any further multiplication.
        i = 31 * i + (getLabel() != null ? getLabel().hashCode() : 0);
        return i;
    }

    /**
     * Prints every field by name in declaration order.
     */
    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, e.g. a missing postal code
        // shows as postalCode=null.
        return "RetrieveAddressResponse{id=" + id + ", domesticId=" + domesticId + ", department=" + department + ", company=" + company + ", subBuilding=" + subBuilding + ", buildingNumber=" + buildingNumber + ", street=" + street + ", city=" + city + ", line1=" + line1 + ", line2=" + line2 + ", province=" + province + ", provinceName=" + provinceName + ", provinceCode=" + provinceCode + ", provinceId=" + provinceId + ", postalCode=" + postalCode + ", countryName=" + countryName + ", countryIso2=" + countryIso2 + ", label=" + label + "}";
    }

    /**
     * Copy constructor: starts empty, then copyFrom fills all eighteen fields.
     */
    public RetrieveAddressResponseImpl(RetrieveAddressResponse paramRetrieveAddressResponse) {
        this();
        copyFrom(paramRetrieveAddressResponse);
    }

    /**
     * Package-private, so code outside the package gets instances only through the copy
     * constructor.
     */
    RetrieveAddressResponseImpl() {
    }
}
