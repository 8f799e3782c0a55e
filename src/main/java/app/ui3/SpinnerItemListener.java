/*
 * Implements both LabelledSpinner selection callbacks, one for a chosen item with its position and
 * id and one for no choice; neither changes any state.
 */
package app.ui3;

import android.view.View;
import android.widget.AdapterView;

import com.norvabex.android.common.view.LabelledSpinner;

public class SpinnerItemListener implements LabelledSpinner.OnItemChosenListener {
    @Override
    public void onItemChosen(final View labelledSpinner, final AdapterView<?> adapterView, final View itemView, final int position, final long id) {
    }

    @Override
    public void onNothingChosen(final View labelledSpinner, final AdapterView<?> adapterView) {
    }
}
