package account;

import java.util.TimerTask;

import app.model4.RefreshEvent;

/**
 * Timer task that hands the given event to the coordinator when it fires.
 */
class ScheduledRefreshTask extends TimerTask {
    final OnboardingCoordinator coordinator;
    final RefreshEvent event;

    ScheduledRefreshTask(OnboardingCoordinator onboardingcoordinator, RefreshEvent refreshevent) {
        coordinator = onboardingcoordinator;
        event = refreshevent;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, so the event is posted from that thread, not from
        // the scheduler's.
        OnboardingCoordinator.getEventBus(coordinator).post(event);
    }
}
