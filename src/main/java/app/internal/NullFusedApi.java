/*
 * Empty FusedApiBase implementation with no fields or methods of its own.
 */
package app.internal;

import location.FusedApiBase;

public final class NullFusedApi implements FusedApiBase {
}
