/*
 * Read-only, serializable view of one retrieved address: two identifiers, department and company,
 * building parts, street and city, two address lines, four province forms, postal code, country
 * name and two-letter code, and a label. RetrieveAddressResponseImpl implements it and requires
 * only the two identifiers.
 */
package address;

import java.io.Serializable;

public abstract interface RetrieveAddressResponse
        extends Serializable {
    public abstract String getId();

    public abstract String getDomesticId();

    public abstract String getDepartment();

    public abstract String getCompany();

    public abstract String getSubBuilding();

    public abstract String getBuildingNumber();

    public abstract String getStreet();

    public abstract String getCity();

    public abstract String getLine1();

    public abstract String getLine2();

    public abstract String getProvince();

    public abstract String getProvinceName();

    public abstract String getProvinceCode();

    public abstract String getProvinceId();

    public abstract String getPostalCode();

    public abstract String getCountryName();

    public abstract String getCountryIso2();

    public abstract String getLabel();
}
