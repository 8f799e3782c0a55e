/*
 * Mutable JwtTokenBase with six string fields, filled through setters, as
 * UserAuthenticationMapper.fromMap does, or copied from another JwtTokenBase. Field and getter
 * names differ: token backs getAudience, jwtToken backs getToken, lifetime backs getExpiresAt,
 * clientId backs getIssuer and email backs getScope, and only refreshToken matches. equals and
 * hashCode read the values through the getters, while toString prints the fields.
 */
package app.model;

public class UserAuthenticationData extends JwtTokenBase {
  /**
   * Returned by getAudience and written by setToken, so setToken and getToken touch different
   * fields.
   */
  String token;
  String refreshToken;
  /**
   * Returned by getToken and written by setJwtToken.
   */
  String jwtToken;
  String lifetime;
  String clientId;
  String email;

  public UserAuthenticationData() {
  }

  /**
   * source must be non-null, since copyFrom calls its getters directly.
   */
  public UserAuthenticationData(JwtTokenBase source) {
    this();
    copyFrom(source);
  }

  /**
   * Overwrites all six fields, including setting to null any value the source returns as null.
   */
  public void copyFrom(JwtTokenBase source) {
    this.token = source.getAudience();
    this.refreshToken = source.getRefreshToken();
    this.jwtToken = source.getToken();
    this.lifetime = source.getExpiresAt();
    this.clientId = source.getIssuer();
    this.email = source.getScope();
  }

  /**
   * Returns this object itself and changes no state.
   */
  public UserAuthenticationData asBuilder() {
    return this;
  }

  @Override
  public String getAudience() {
    return token;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public String getToken() {
    return jwtToken;
  }

  @Override
  public String getExpiresAt() {
    return lifetime;
  }

  @Override
  public String getIssuer() {
    return clientId;
  }

  @Override
  public String getScope() {
    return email;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setJwtToken(String jwtToken) {
    this.jwtToken = jwtToken;
  }

  public void setLifetime(String lifetime) {
    this.lifetime = lifetime;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    // The exact-class check means that is always a UserAuthenticationData, compared here through
    // its getters.
    JwtTokenBase that = (JwtTokenBase) o;

    if (getAudience() != null ? !getAudience().equals(that.getAudience()) : that.getAudience() != null) return false;
    if (getRefreshToken() != null ? !getRefreshToken().equals(that.getRefreshToken()) : that.getRefreshToken() != null)
      return false;
    if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) return false;
    if (getExpiresAt() != null ? !getExpiresAt().equals(that.getExpiresAt()) : that.getExpiresAt() != null)
      return false;
    if (getIssuer() != null ? !getIssuer().equals(that.getIssuer()) : that.getIssuer() != null) return false;
    return getScope() != null ? getScope().equals(that.getScope()) : that.getScope() == null;
  }

  @Override
  public int hashCode() {
    // Hashes the six values equals compares, each null counting as 0, so equal objects hash alike.
    int result = getAudience() != null ? getAudience().hashCode() : 0;
    result = 31 * result + (getRefreshToken() != null ? getRefreshToken().hashCode() : 0);
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    result = 31 * result + (getExpiresAt() != null ? getExpiresAt().hashCode() : 0);
    result = 31 * result + (getIssuer() != null ? getIssuer().hashCode() : 0);
    result = 31 * result + (getScope() != null ? getScope().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels "lifeTime" and "idClientStore" differ from the field names lifetime and clientId.
    return "UserAuthenticationData{" +
        "token=" + this.token +
        ", refreshToken=" + this.refreshToken +
        ", jwtToken=" + this.jwtToken +
        ", lifeTime=" + this.lifetime +
        ", idClientStore=" + this.clientId +
        ", email=" + this.email +
        "}";
  }
}
