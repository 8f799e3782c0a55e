package payment.norterex.token;

/** Data Object implementation of NorterexToken -- a token to represent Norterex information
 * 
 * */
public class NorterexToken implements NorterexTokenData {

    /**
     * Every field may be null; equals, hashCode and toString all accept null values.
     */
    String token;
    Integer code;
    Integer version;
    String message;

    /** Default constructor
    * 
    */
    public NorterexToken() {
        super();
    }

    /** Constructs a new NorterexToken 
	* @param data The data to initialize from.
	* */
    public NorterexToken(NorterexTokenData data) {
        // data must not be null, since copyFrom calls its getters right away.
        this();
        copyFrom(data);
    }

    /** @see NorterexTokenData#getToken() */
    @Override
    public String getToken() {
        return token;
    }

    /** @see NorterexTokenData#getCode() */
    @Override
    public Integer getCode() {
        return code;
    }

    /** @see NorterexTokenData#getVersion() */
    @Override
    public Integer getVersion() {
        return version;
    }

    /** @see NorterexTokenData#getMessage() */
    @Override
    public String getMessage() {
        return message;
    }

    /** Builds the object. Does not perform validation. 
	* @return The built object.
	* */
    public NorterexToken build() {
        // Returns this same instance, not a copy, so later setter calls still change the returned
        // token.
        return this;
    }

    /** Copies the properties from the specified data object. 
	* @param data The data to copy from.
	* */
    public void copyFrom(NorterexTokenData data) {
        this.token = data.getToken();
        this.code = data.getCode();
        this.version = data.getVersion();
        this.message = data.getMessage();
    }

    /** Sets the token. */
    public void setToken(String token) {
        this.token = token;
    }

    /** Sets the code. */
    public void setCode(Integer code) {
        this.code = code;
    }

    /** Sets the version. */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /** Sets the message. */
    public void setMessage(String message) {
        this.message = message;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means only another NorterexToken can be equal, never a different
        // NorterexTokenData implementation with the same values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        NorterexTokenData data = (NorterexTokenData) obj;

        if (getToken() != null ? !getToken().equals(data.getToken()) : data.getToken() != null) {
            return false;
        }
        if (getCode() != null ? !getCode().equals(data.getCode()) : data.getCode() != null) {
            return false;
        }
        if (getVersion() != null ? !getVersion().equals(data.getVersion()) : data.getVersion() != null) {
            return false;
        }
        if (getMessage() != null ? !getMessage().equals(data.getMessage()) : data.getMessage() != null) {
            return false;
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Fields are combined in the order token, code, version, message, with null counting as 0,
        // so all fields null gives a hash of 0. Keep this order and field set in step with equals.
        int result = getToken() != null ? getToken().hashCode() : 0;
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getVersion() != null ? getVersion().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "NorterexToken{" + "token=" + token + ", code=" + code + ", version=" + version + ", message=" + message + '}';
    }
}
