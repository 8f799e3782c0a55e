/*
 * Empty FusedApiEntry implementation with no fields or methods of its own.
 */
package app.internal;

import location.FusedApiEntry;

public final class NullFusedEntry implements FusedApiEntry {
}
