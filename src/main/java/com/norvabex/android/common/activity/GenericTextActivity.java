/*
 * Modal screen that shows two injected strings: text goes into the binding's titleView, and title
 * goes onto the toolbar, which becomes the action bar with an up arrow. The options-menu hook
 * returns true without calling super, so BaseActivity's toolbar menu is never inflated here.
 */
package com.norvabex.android.common.activity;

import android.os.Bundle;
import android.view.Menu;

import app.ui.binding2.ActivityGenericTextBinding;

import reactive3.CompositeCancellable;

public class GenericTextActivity extends ModalActivity {
   String text;
   String title;

   @Override
   public boolean onCreateOptionsMenuWithSubscriptions(Menu menu, CompositeCancellable subscriptions) {
      return true;
   }

   @Override
   protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
      super.onCreateWithSubscriptions(savedInstanceState, subscriptions);
      ActivityGenericTextBinding binding = ActivityGenericTextBinding.inflate(this.getLayoutInflater());
      this.setModalContent(binding);
      binding.titleView.setText(this.text);
      this.setSupportActionBar(binding.toolbar);
      binding.toolbar.setTitle(this.title);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   }
}
