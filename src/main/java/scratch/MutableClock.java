/*
 * Clock that returns a stored Date, initially the construction time; it never advances until
 * setNow replaces it.
 */
package scratch;

import java.util.Date;

public class MutableClock implements Clock {
    private Date now = new Date();

    public Date now() {
        return this.now;
    }

    public void setNow(Date date) {
        this.now = date;
    }
}
