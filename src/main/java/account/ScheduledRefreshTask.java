package account;

import java.util.TimerTask;

import app.model4.Notice;

/**
 * Timer task that hands the given event to the coordinator when it fires.
 */
class ScheduledRefreshTask extends TimerTask {
    final OnboardingCoordinator coordinator;
    final Notice event;

    ScheduledRefreshTask(OnboardingCoordinator onboardingcoordinator, Notice refreshevent) {
        coordinator = onboardingcoordinator;
        event = refreshevent;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, so the event is posted from that thread, not from
        // the scheduler's.
        OnboardingCoordinator.getEventBus(coordinator).setItem(event);
    }
}
