/*
 * Enumerates three image scaling modes; no behaviour is attached to them.
 */
package app.model;

public enum ImageScaleType {FIT_CENTER, CENTER_INSIDE, CENTER_CROP}
