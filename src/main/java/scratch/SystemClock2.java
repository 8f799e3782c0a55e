/*
 * Clock that returns a new Date with the current system time on each call.
 */
package scratch;

import java.io.Serializable;
import java.util.Date;

public class SystemClock2 implements Clock, Serializable {
    public Date now() {
        return new Date();
    }
}
