/*
 * ImageProvider holding a KeyValueStorage, constructible only within this package.
 */
package app.data.impl;

import app.ui2.ImageProvider;

import storage.KeyValueStorage;

public class ImageHolder implements ImageProvider {
  private final KeyValueStorage imageSource;

  ImageHolder(KeyValueStorage imageSource) {
    super();
    this.imageSource = imageSource;
  }
}
