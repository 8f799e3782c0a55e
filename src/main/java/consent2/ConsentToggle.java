/*
 * A serializable, immutable pair of a name and an enabled flag, both fixed at construction.
 */
package consent2;

import java.io.Serializable;

public class ConsentToggle implements Serializable {

  private final String name;

  private final boolean enabled;

  public ConsentToggle(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }

  public String getName() {
    return name;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
