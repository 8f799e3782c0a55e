/*
 * Glide setup that sizes the image loader's thread pools and memory cache for the device. Source
 * loading gets one thread per available processor, with at least one, and disk-cache work gets a
 * single thread; both use Glide's default handling of uncaught throwables. MemorySizeCalculator
 * sizes the memory cache to hold one screen's worth of images on low-RAM devices and two screens
 * elsewhere.
 */
package com.norvabex.android.common;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import com.bumptech.glide.module.AppGlideModule;

public class IdlingResourceGlideModule extends AppGlideModule {
   @Override
   public void applyOptions(Context context, GlideBuilder builder) {
      int threadCount = Math.max(1, Runtime.getRuntime().availableProcessors());
      GlideExecutor.UncaughtThrowableStrategy strategy = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
      GlideExecutor sourceExecutor = GlideExecutor.newSourceExecutor(threadCount, "fifo-source", strategy);
      builder.setSourceExecutor(sourceExecutor);
      GlideExecutor diskCacheExecutor = GlideExecutor.newDiskCacheExecutor(1, "fifo-disk-cache", strategy);
      builder.setDiskCacheExecutor(diskCacheExecutor);
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      float screens;
      // A null ActivityManager falls through to the two-screen branch.
      if (activityManager != null && activityManager.isLowRamDevice()) {
         screens = 1.0F;
      } else {
         screens = 2.0F;
      }

      MemorySizeCalculator calculator = (new MemorySizeCalculator.Builder(context)).setMemoryCacheScreens(screens).build();
      LruResourceCache memoryCache = new LruResourceCache(calculator.getMemoryCacheSize());
      builder.setMemoryCache(memoryCache);
   }
}
