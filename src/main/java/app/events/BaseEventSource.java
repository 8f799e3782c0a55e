/*
 * Declares no members; it only gives Source a narrower subtype that EventSource extends.
 */
package app.events;

import source.Source;

public interface BaseEventSource extends Source {
}
