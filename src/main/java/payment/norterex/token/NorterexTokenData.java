package payment.norterex.token;

import java.io.Serializable;

/** Represents a Norterex token response.
	*/
public interface NorterexTokenData extends Serializable {
    /**
     * @return the version
     */
    public Integer getVersion();

    /**
     * @return the token
     */
    public String getToken();

    /**
     * @return the code
     */
    public Integer getCode();

    /**
     * @return the message
     */
    public String getMessage();
}
