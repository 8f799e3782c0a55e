package com.norvabex.android.common;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.c_2;

import executor.ImageExecutor;

import imagecache.CacheSizeCalculator;
import imagecache.LruMemoryCache;

import imageloading.ImageModule;

public class IdlingResourceGlideModule extends ImageModule {
   @Override
   public void applyOptions(Context context, c_2 builder) {
      // One source thread per available processor, never fewer than one.
      int threadCount = Math.max(1, Runtime.getRuntime().availableProcessors());
      ImageExecutor.ErrorStrategy strategy = ImageExecutor.ErrorStrategy.DEFAULT;
      ImageExecutor sourceExecutor = ImageExecutor.newExecutor(threadCount, "fifo-source", strategy);
      builder.e(sourceExecutor);
      // A single thread means disk-cache tasks never run concurrently.
      ImageExecutor diskCacheExecutor = ImageExecutor.newExecutor(1, "fifo-disk-cache", strategy);
      builder.b(diskCacheExecutor);
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      float screens;
      // Low-RAM devices get a memory cache sized for one screen instead of two. A missing
      // ActivityManager falls back to two.
      if (activityManager != null && activityManager.isLowRamDevice()) {
         screens = 1.0F;
      } else {
         screens = 2.0F;
      }

      CacheSizeCalculator calculator = (new CacheSizeCalculator.Builder(context)).setMemoryCacheScreens(screens).build();
      LruMemoryCache memoryCache = new LruMemoryCache(calculator.getMemoryCacheSize());
      builder.c(memoryCache);
   }
}
