/*
 * Adds no members and is simply a further subtype of BaseEventSource.
 */
package app.events;

public interface EventSource extends BaseEventSource {
}
