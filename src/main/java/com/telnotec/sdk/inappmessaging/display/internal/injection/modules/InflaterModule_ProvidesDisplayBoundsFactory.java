/*
 * Supplies the display bounds Rect from an InflaterModule. get() goes through a static helper that
 * calls the module and checks that the result is non-null.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import android.graphics.Rect;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class InflaterModule_ProvidesDisplayBoundsFactory implements Factory {
  private final InflaterModule module;

  public InflaterModule_ProvidesDisplayBoundsFactory(InflaterModule module) {
    this.module = module;
  }

  public static InflaterModule_ProvidesDisplayBoundsFactory create(InflaterModule module) {
    return new InflaterModule_ProvidesDisplayBoundsFactory(module);
  }

  public static Rect providesDisplayBounds(InflaterModule instance) {
    Rect rect = instance.providesDisplayBounds();
    // A null Rect throws NullPointerException here instead of reaching code that reads the bounds.
    Preconditions.checkNotNull(
        rect, "Cannot return null from a non-@Nullable @Provides method");
    return rect;
  }

  @Override
  public Rect get() {
    // The module is asked again on every call.
    return providesDisplayBounds(module);
  }
}
