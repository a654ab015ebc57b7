/*
 * Supplies the landscape web-view layout config from an InflaterConfigModule as a Dagger Factory.
 * get() delegates to a static helper that calls the module and rejects a null result.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory
    implements Factory {
  private final InflaterConfigModule module;

  public InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory(
      InflaterConfigModule module) {
    this.module = module;
  }

  public static InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory create(
      InflaterConfigModule module) {
    // Only stores the module; no config is built until get().
    return new InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory(module);
  }

  public static InAppMessageLayoutConfig providesLandscapeWebViewLayoutConfig(
      InflaterConfigModule instance) {
    InAppMessageLayoutConfig config = instance.providesLandscapeWebViewLayoutConfig();
    // A null config from the module throws NullPointerException with this message, so dependants
    // never receive null.
    Preconditions.checkNotNull(
        config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }

  @Override
  public InAppMessageLayoutConfig get() {
    // Each call asks the module again; whether the same config comes back is up to the module.
    return providesLandscapeWebViewLayoutConfig(module);
  }
}
