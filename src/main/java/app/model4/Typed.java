/*
 * Serializable contract for anything reporting its NoticeType through type().
 */
package app.model4;

import java.io.Serializable;

public interface Typed extends Serializable {
  NoticeType type();
}
