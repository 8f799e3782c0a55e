/*
 * Formats and validates Canadian-style postal codes on shipping addresses.
 */
package app.util;

import app.address.ShippingAddress;

public final class PostalCodes {
    public static String formatPostalCode(String postalCode) {
        if (postalCode == null) {
            return null;
        }
        // Drops every non-alphanumeric character, uppercases, puts a space after the third
        // character and cuts at six, so "h2x-1y4abc" becomes "H2X 1Y4".
        String postalCode2 = postalCode.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        if (postalCode2.isEmpty()) {
            return "";
        }
        if (postalCode2.length() <= 3) {
            return postalCode2;
        }
        int end = Math.min(postalCode2.length(), 6);
        int firstThreeDigitsEnd = 3;
        return postalCode2.substring(0, firstThreeDigitsEnd) + " " + postalCode2.substring(firstThreeDigitsEnd, end);
    }

    public static boolean isCanadianAddress(ShippingAddress address) {
        // Requires id, region id and zip code to be present, and the region id to be exactly "76".
        return (address == null || address.getId() == null || address.getRegionId() == null || address.getZipCode() == null || !"76".equals(address.getRegionId())) ? false : true;
    }

    public static boolean isValidCanadianAddress(ShippingAddress address) {
        return isCanadianAddress(address) && isValidPostalCode(address.getZipCode());
    }

    public static boolean isValidPostalCode(String postalCode) {
        if (postalCode == null) {
            return false;
        }
        // Matches six uppercase characters with no space and a first letter of G, H or J, so
        // "H2X1Y4" passes but "H2X 1Y4" does not; normalizePostalCode produces the accepted form.
        return postalCode.matches("^[GHJ][0-9][A-Z][0-9][A-Z][0-9]$");
    }

    public static String normalizePostalCode(String postalCode) {
        if (postalCode == null) {
            return null;
        }
        return postalCode.replace(" ", "").toUpperCase();
    }
}
