/*
 * Holds the chosen ColorRole in a value subject that starts at background: setColor pushes each
 * new value, and getColor hands out that same subject.
 */
package account;

import app.account.ColorSelector;
import reactive3.Observable;
import reactive3.ValueSubject;

public class AppLifecycleStore implements ColorSelector {
    private final ValueSubject<ColorRole> state = new ValueSubject<>(true, ColorRole.background);

    @Override
    public void setColor(ColorRole state) {
        this.state.emitValue(state);
    }

    @Override
    public Observable<ColorRole> getColor() {
        return state;
    }
}
