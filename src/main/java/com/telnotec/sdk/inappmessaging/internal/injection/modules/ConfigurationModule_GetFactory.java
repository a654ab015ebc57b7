/*
 * Supplies the InAppMessaging.InAppMessagingDelegate from a ConfigurationModule. get() routes
 * through proxyGet, which calls the module's own get() and rejects a null delegate.
 */
package com.telnotec.sdk.inappmessaging.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.InAppMessaging;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigurationModule_GetFactory implements Factory {
  private final ConfigurationModule module;

  public ConfigurationModule_GetFactory(ConfigurationModule module) {
    this.module = module;
  }

  public static ConfigurationModule_GetFactory create(ConfigurationModule module) {
    return new ConfigurationModule_GetFactory(module);
  }

  public static InAppMessaging.InAppMessagingDelegate proxyGet(ConfigurationModule instance) {
    InAppMessaging.InAppMessagingDelegate delegate = instance.get();
    // A null delegate throws NullPointerException with this message.
    Preconditions.checkNotNull(
        delegate, "Cannot return null from a non-@Nullable @Provides method");
    return delegate;
  }

  @Override
  public InAppMessaging.InAppMessagingDelegate get() {
    // Each call reaches the module's get() anew; whether the same delegate comes back is up to the
    // module.
    return proxyGet(module);
  }
}
