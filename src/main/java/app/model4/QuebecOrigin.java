/*
 * Three Quebec origin labels: made in, origin, and bottled in Quebec.
 */
package app.model4;

public enum QuebecOrigin {
  MADE_IN_QC,
  ORIGIN_QC,
  BOTTLED_IN_QC
}
