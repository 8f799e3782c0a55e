/*
 * Read-only, serializable view of an employee: an id and a name.
 */
package app.attribute;

import java.io.Serializable;

public interface Employee extends Serializable {
    String getId();

    String name();
}
