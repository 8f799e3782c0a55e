/*
 * Derives a ConnectivityState from the connection type, updating it only while the color role is
 * foreground. The connection type and color role are combined into pairs; each foreground pair
 * maps NO_INTERNET to NO_INTERNET and every other connection type to INTERNET.
 */
package account;

import app.account.ColorSelector;
import app.account.RestartSource;
import connectivity.ConnectionTypeProvider;
import logging.Logger;
import app.model4.ConnectivityState;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

/**
 * Listens to the connection type while in the foreground and keeps the connectivity state up to date.
 */
public abstract class ConnectivityTracker implements RestartSource {

    private static final String tag = "b00.u";

    /**
     * Written only by the combined subscription set up in the constructor and read through
     * observeConnectivityState.
     */
    private final ValueSubject<ConnectivityState> connectivityState = new ValueSubject<ConnectivityState>(true);

    public ConnectivityTracker(final ConnectionTypeProvider connectionTypeProvider, final ColorSelector colorSelector) {
        final Observable<ConnectionTypeProvider.ConnectionType> connectionType = connectionTypeProvider.getConnectionTypeLiveData();
        final Observable<ColorSelector.ColorRole> colorRole = colorSelector.getColor();
        final Observable<PairCombiner.Pair<ConnectionTypeProvider.ConnectionType, ColorSelector.ColorRole>> combinedData = new PairCombiner<>(connectionType, colorRole);
        combinedData.subscribeOn(new Observable.Sink<PairCombiner.Pair<ConnectionTypeProvider.ConnectionType, ColorSelector.ColorRole>>() {
            @Override
            public void emit(final Observable.Subscription subscription, final PairCombiner.Pair<ConnectionTypeProvider.ConnectionType, ColorSelector.ColorRole> value) {
                // Pairs carrying a non-foreground role are ignored, so the state keeps its last
                // foreground value until the role returns to foreground.
                if (value.getSecond().equals(ColorSelector.ColorRole.foreground)) {
                    final ConnectivityState state;
                    if (value.getFirst() == ConnectionTypeProvider.ConnectionType.NO_INTERNET) {
                        state = ConnectivityState.NO_INTERNET;
                    } else {
                        state = ConnectivityState.INTERNET;
                    }

                    Logger.debug(ConnectivityTracker.tag, "New internet connectivity state: " + state);

                    connectivityState.setValueIfChanged(state);
                }
            }
        });
    }

    @Override
    public Observable<ConnectivityState> observeConnectivityState() {
        return this.connectivityState;
    }
}
