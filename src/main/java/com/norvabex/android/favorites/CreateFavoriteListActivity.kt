/*
 * Hosts the screen where a user names a new favorite list: it inflates the layout, sets a
 * translated toolbar title with an up button, and hands the views to
 * CreateFavoriteListViewController, which reports the submitted name back through the listener
 * callback. On submission the injected FavoriteController creates the list. Success returns the
 * resulting lists and the name to the caller as an OK result and closes the screen, while failure
 * shows the error and keeps the screen open.
 */
package com.norvabex.android.favorites

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity2
import controller.FavoriteController
import databinding.ActivityCreateFavoriteListBinding
import java.io.Serializable
import javax.inject.Inject
import localization.LocalizationKey
import reactive3.CompositeCancellable as SubscriptionManager

class CreateFavoriteListActivity :
    BaseActivity2(),
    CreateFavoriteListViewController.CreateFavoriteListListener {

    @Inject
    lateinit var favoriteController: FavoriteController

    private lateinit var binding: ActivityCreateFavoriteListBinding
    private lateinit var createFavoriteListViewController: CreateFavoriteListViewController

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // The binding must exist before setupToolbar and the view controller are set up, since
        // both read its views.
        binding = ActivityCreateFavoriteListBinding.inflate(layoutInflater)
        setContentBinding(binding)
        setupToolbar()

        createFavoriteListViewController = CreateFavoriteListViewController(binding, this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = Translator.translate(LocalizationKey.FAVORITE_LIST_CREATE_TITLE)

        // Add a home up button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: SubscriptionManager): Boolean = true

    override fun onFavoriteListNameSubmitted(name: String) {
        val _this = this
        createFavoriteListViewController.setLoading(true)
        // Loading is cleared before branching, so it ends on both success and failure.
        subscribe(favoriteController.createList(name)) { _, e ->
            createFavoriteListViewController.setLoading(false)
            // The result carries the created lists under "result_favorites_lists" and the
            // submitted name under "result_favorite_name"; the cast means the returned value must
            // be Serializable.
            if (e.isSuccessful()) {
                val intent = createResultIntent()
                intent.putExtra("result_favorites_lists", e.value() as Serializable)
                intent.putExtra("result_favorite_name", name)
                setResult(Activity.RESULT_OK, intent)
                ViewHelper.closeSoftInput(binding.nameInput)
                finish()
            } else {
                _this.showError(e.error())
            }
        }
    }

    companion object
}
