package app.di2

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.di4.ResourceKey
import app.ids.MessageResolver
import app.resources4.ResourceIds
import app.ui.binding2.ActivityHiddenConfigBinding
import com.norvabex.android.common.activity.CredentialAwareActivity
import reactive3.CompositeCancellable

/**
 * Base activity showing a toolbar with an up button.
 */
abstract class ToolbarActivity : CredentialAwareActivity() {
    /**
     * Binding on a toolbar layout
     */
    private var binding: ActivityHiddenConfigBinding? = null

    /**
     * Method used to setup the activity into action bar
     */
    private fun setupActionBar() {
        // This must run after setContentView; before that, binding is null and no toolbar is
        // installed.
        setSupportActionBar(binding?.toolbar)
        // Every subclass gets the CONFIG_TITLE title unless it sets its own later.
        supportActionBar?.title = MessageResolver.resolve(ResourceKey.CONFIG_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        // The base setup runs before this layout is inflated.
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, ResourceIds.toolbarLayout)
        setupActionBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding stops the destroyed activity's views from being held.
        binding = null
    }

    /**
     * Method that will be executed when tapping on an item of the options
     * menu of the activity.
     *
     * @param item Selected item
     * @return true if item has been handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up goes through the back dispatcher, so registered back callbacks handle it too.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        // Other items are left to the base class and the menu owners.
        return super.onOptionsItemSelected(item)
    }
}
