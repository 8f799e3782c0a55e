/*
 * Shared serializable singleton marker, reached through getInstance.
 */
package app.task;

import java.io.Serializable;

public class EmptyResult implements Serializable {
    private static final EmptyResult INSTANCE = new EmptyResult();

    public static EmptyResult getInstance() {
        return INSTANCE;
    }
}
