/*
 * Sets up a main screen that hosts several sections in one fragment container under a custom
 * toolbar, and leaves the presenter, the pages and the section listener to subclasses.
 * onCreateWithSubscriptions inflates the layout, builds the container, registers the pages and
 * picks a starting section. onPostCreate then navigates to that section. The chosen section lives
 * in a saved-state property, is refreshed from the container in onSaveInstanceState and is read
 * back in the next onCreate, so a recreated activity returns to the page it last showed.
 */
package com.norvabex.android.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import app.callbacks.Callback
import com.norvabex.android.ComponentFactory
import com.norvabex.android.common.activity.GoogleApiActivity
import com.norvabex.android.common.view.ToolbarView
import app.ui.binding2.ToolbarActivityBinding
import instancestate.restoreState
import instancestate.saveState
import instancestate.savedState
import i18n.Translator
import app.navigation.Navigator
import com.norvabex.android.R
import app.navigation2.HomeSectionListener
import app.navigation2.MainFragmentContainer
import app.navigation2.MainSection
import reactive3.CompositeCancellable

abstract class BaseMainActivity : GoogleApiActivity() {

        lateinit var stringSource: Translator

        /**
         * Created on first access. The subclass's createPresenter reads mainFragmentContainer, so
         * nothing may touch this property before onCreateWithSubscriptions has built the
         * container, or the lateinit read throws.
         */
        val presenter: Navigator by lazy {
                createPresenter()
        }

        /**
         * Backed by savedState, so saveState writes it into the bundle and restoreState reads it
         * back. It stays null until it is restored or set to the default.
         */
        private var currentSection: MainSection? by savedState(this)

        private var callback: Callback? = null

        lateinit var mainFragmentContainer: MainFragmentContainer

        protected lateinit var binding: ToolbarActivityBinding

        protected abstract fun createPresenter(): Navigator

        abstract fun registerSections(
                mainFragmentContainer: MainFragmentContainer,
        )

        abstract fun getSectionListener(): HomeSectionListener
        protected open fun getDefaultSection() = MainSection.SECTION_HOME

        override fun createTracker(): Navigator = presenter

        override fun onCreateWithSubscriptions(
                savedInstanceState: Bundle?,
                subscriptionManager: CompositeCancellable,
        ) {
                super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

                // Restores currentSection before anything else, so the null check below and
                // onPostCreate both see the saved value.
                restoreState(this, savedInstanceState)

                binding = ToolbarActivityBinding.inflate(layoutInflater)
                setContentView(binding.fragmentContainer)
                val toolbar = binding.fragmentContainer.findViewById<ToolbarView>(R.id.toolbar)
                setupToolbar(toolbar)

                // Must exist before registerSections and before the presenter is built, since both
                // of them use it.
                mainFragmentContainer = MainFragmentContainer(supportFragmentManager, R.id.pageContainer, toolbar)
                registerSections(mainFragmentContainer)

                if (savedInstanceState == null) {
                        // Use default main section only when starting from scratch
                        currentSection = getDefaultSection()
                }

                // The toolbar component gets onSuccess on each resume and onFailure on each pause.
                callback = ComponentFactory.createToolbar(toolbar, this)

                // Creates the presenter right away
                presenter
        }

        private fun setupToolbar(toolbar: ToolbarView) {
                with(toolbar) {
                        setShowLogo(true)
                        setSupportActionBar(this)
                        supportActionBar?.apply {
                                setDisplayShowTitleEnabled(false)
                        }
                }
        }

        override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
                menuInflater.inflate(R.menu.main, menu)
                setupToolbarMenu(menu)
                return true
        }

        override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
                super.onResumeWithSubscriptions(subscriptionManager)
                callback?.onSuccess()
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                // Every result is also forwarded to the container, so pages that started
                // activities through this deprecated path still receive their results.
                mainFragmentContainer.forwardActivityResult(requestCode, resultCode, data)
        }

        override fun onPause() {
                super.onPause()
                callback?.onFailure()
        }

        override fun getContentContainer(): ViewGroup? {
                return findViewById(R.id.contentContainer)
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
                super.onPostCreate(savedInstanceState)
                // On a fresh start this is the default section set in onCreate; after recreation
                // it is the restored one. Navigating here, after onCreate has finished, means the
                // container and the subclass setup are already in place.
                getSavedSection()?.let { section ->
                        selectSection(section)
                }
                // Only a recreated activity refreshes the current page; a fresh start relies on
                // the navigation above.
                if (savedInstanceState != null) {
                        mainFragmentContainer.refreshCurrentPage()
                }
        }

        override fun handleSectionResult(section: MainSection) {
                presenter.onTransactionCommitted(section)
        }

        override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)
                // Reads the section actually shown before saveState writes the bundle, since the
                // container may have changed page without going through selectSection.
                currentSection = mainFragmentContainer.getCurrentSection()
                saveState(this, outState)
        }

        private fun getSavedSection(): MainSection? {
                return currentSection
        }

        /**
         * Navigates the container, stores the section for saving, then tells the listener. In
         * MainActivity that listener updates the bottom bar's selected tab.
         */
        private fun selectSection(
                section: MainSection,
        ) {
                mainFragmentContainer.navigateTo(section)
                currentSection = section
                getSectionListener().onSectionSelected(section)
        }
}
