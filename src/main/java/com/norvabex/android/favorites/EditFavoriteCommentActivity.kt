/*
 * Shows the screen for adding or editing the comment and rating of one favorite, which arrives as
 * injected extras together with a flag that chooses the toolbar title. After inflating the layout
 * it builds EditFavoriteCommentViewController with itself as listener and binds the favorite data
 * to it. A submission from the controller is sent through the favorite's updateComment, and the
 * screen finishes on success or shows the error otherwise.
 */
package com.norvabex.android.favorites

import android.os.Bundle
import android.view.Menu
import com.norvabex.android.common.activity.BaseActivity2
import databinding.ActivityEditFavoriteCommentBinding
import localization.LocalizationKey
import search.viewdata.FavoriteViewData
import reactive3.CompositeCancellable as SubscriptionManager

class EditFavoriteCommentActivity :
    BaseActivity2(),
    EditFavoriteCommentViewController.EditFavoriteCommentListener {

    /**
     * Set by EditFavoriteCommentActivity$$ExtraInjector from the "favoriteViewData" extra; because
     * it is lateinit, any read before that injection throws.
     */
    lateinit var favoriteViewData: FavoriteViewData

    /**
     * Filled from the "isEdit" extra by the same injector and false until then; here it only
     * selects the toolbar title.
     */
    @JvmField
    var isEdit: Boolean = false

    private lateinit var binding: ActivityEditFavoriteCommentBinding
    private lateinit var editFavoriteCommentViewController: EditFavoriteCommentViewController

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        this@EditFavoriteCommentActivity.binding = ActivityEditFavoriteCommentBinding.inflate(layoutInflater)
        setContentBinding(this@EditFavoriteCommentActivity.binding)
        setupToolbar()
        this@EditFavoriteCommentActivity.editFavoriteCommentViewController =
            EditFavoriteCommentViewController(this@EditFavoriteCommentActivity.binding, this)
        // Binding reads favoriteViewData, so this step needs the extras injected before
        // onCreateWithSubscriptions runs.
        this@EditFavoriteCommentActivity.editFavoriteCommentViewController.bind(this@EditFavoriteCommentActivity.favoriteViewData)
    }

    private fun setupToolbar() {
        setSupportActionBar(this@EditFavoriteCommentActivity.binding.toolbar)
        val title = if (this@EditFavoriteCommentActivity.isEdit == true) {
            Translator.translate(LocalizationKey.FAVORITE_COMMENTS_EDIT_TITLE)
        } else {
            Translator.translate(LocalizationKey.FAVORITE_COMMENTS_ADD_TITLE)
        }
        this@EditFavoriteCommentActivity.binding.toolbar.title = title

        // Add a home up button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: SubscriptionManager): Boolean {
        return true
    }

    override fun onCommentSubmitted(comment: String, rating: Int) {
        val _this = this
        editFavoriteCommentViewController.setLoading(true)
        // Unlike list creation, success only finishes the screen and sets no result, so the caller
        // gets no data back.
        subscribe(favoriteViewData.updateComment(comment, rating)) { _, e ->
            _this.editFavoriteCommentViewController.setLoading(false)

            if (e.isSuccessful()) {
                _this.finish()
            } else {
                _this.showError(e.error())
            }
        }
    }
}
