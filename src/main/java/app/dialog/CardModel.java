/*
 * Card item model with an image and a text title; CardViewModel implements it over its property
 * store.
 */
package app.dialog;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public interface CardModel extends ItemModel {

     BindableComponent getImage();
     TextModel getTitle() ;
}
