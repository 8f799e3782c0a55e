/*
 * Six fixed int literals in mutable static fields, each base name paired with a _v2 twin; none
 * tracks a regenerated R.
 */
package app.resources4;

public final class ResourceIdsD {
    public static int privacy_consent_url = 2132017196;

    public static int privacy_consent_url_v2 = 2132017252;

    public static int privacy_request_url = 2132017499;

    public static int privacy_request_url_v2 = 2132017500;

    public static int service_username = 2132017608;

    public static int service_username_v2 = 2132017609;
}
