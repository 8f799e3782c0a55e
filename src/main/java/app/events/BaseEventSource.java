package app.events;

import sources.Source;

/**
 * Marker interface; it adds nothing beyond what Source already declares.
 */
public interface BaseEventSource extends Source {
}
