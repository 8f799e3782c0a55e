/*
 * Persists this fragment's StateSaver-managed fields into the saved bundle and restores them from
 * it once the framework has restored view state.
 */
package app.fragment

import android.os.Bundle
import com.evernote.android.state.StateSaver

abstract class StateSavingFragment: BaseFragment() {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

}
