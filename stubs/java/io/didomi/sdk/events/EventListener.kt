// Stand-in for the Didomi consent SDK's events (io.didomi.sdk.events), which no registry serves.
package io.didomi.sdk.events

class ReadyEvent
class HideNoticeEvent
class ConsentChangedEvent

/** Listeners override the events they handle. */
open class EventListener {
    open fun ready(event: ReadyEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun consentChanged(event: ConsentChangedEvent) {}
}
