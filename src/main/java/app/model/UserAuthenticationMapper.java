/*
 * Maps a JwtTokenBase to and from a response object. fromMap fills a UserAuthenticationData from
 * six keys. fillMap writes each non-null getter under the key fromMap reads for the same field, so
 * getAudience goes under "token", getToken under "jwt" and getExpiresAt under "lifetime", and a
 * round trip keeps every value.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class UserAuthenticationMapper extends AbstractRequestBuilder<JwtTokenBase> {

  public static ResponseObject toMap(JwtTokenBase source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * A null source returns null without touching payload; keys whose getter is null are skipped, so
   * any earlier value under them stays.
   */
  public static ResponseObject fillMap(JwtTokenBase source, MutableResponseObject payload) {
    Preconditions.checkNotNull(payload);
    if (source == null)
      return null;

    if (source.getAudience() != null)
      payload.setString("token", source.getAudience());
    if (source.getRefreshToken() != null)
      payload.setString("refresh_token", source.getRefreshToken());
    if (source.getToken() != null)
      payload.setString("jwt", source.getToken());
    if (source.getExpiresAt() != null)
      payload.setString("lifetime", source.getExpiresAt());
    if (source.getIssuer() != null)
      payload.setString("idClientSAQ", source.getIssuer());
    if (source.getScope() != null)
      payload.setString("email", source.getScope());

    return payload;
  }

  public static JwtTokenBase fromMap(ResponseObject config) {
    if (config == null)
      return null;

    // Setter names follow the payload keys, so the "token" key lands in the value getAudience
    // returns.
    UserAuthenticationData builder = new UserAuthenticationData();
    builder.setToken(config.getText("token"));
    builder.setRefreshToken(config.getText("refresh_token"));
    builder.setJwtToken(config.getText("jwt"));
    builder.setLifetime(config.getText("lifetime"));
    builder.setClientId(config.getText("idClientSAQ"));
    builder.setEmail(config.getText("email"));
    // asBuilder returns the same object and its result is unused, so this call changes nothing.
    builder.asBuilder();

    return builder;
  }

  @Override
  public JwtTokenBase parse(ParsedResponse response) {
    ResponseObject object = response.getObject();
    return fromMap(object);
  }

  @Override
  public String serialize(JwtTokenBase data) {
    // data must be non-null: toMap returns null for it and toString then throws
    // NullPointerException.
    ResponseObject object = toMap(data);
    return object.toString();
  }
}
