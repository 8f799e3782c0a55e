package app.model4;

import java.io.Serializable;

public interface Incentive extends Serializable {
  enum IncentiveScope {
    LOCAL,
    REMOTE
  }

  String getLabel();

  String getUrl();

  /**
   * type() returns the IncentiveScope, LOCAL or REMOTE, not a NoticeType.
   */
  IncentiveScope type();
}
