/*
 * Supplies a UserAgentProvider from a UserAgentModule. get() calls a static helper, which asks the
 * module for the provider and throws if the module returns null.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.UserAgentProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UserAgentModule_ProvidesUserAgentProviderFactory implements Factory {
  private final UserAgentModule module;

  public UserAgentModule_ProvidesUserAgentProviderFactory(UserAgentModule module) {
    this.module = module;
  }

  public static UserAgentModule_ProvidesUserAgentProviderFactory create(
      UserAgentModule module) {
    // Only stores the module; the provider is not requested until get().
    return new UserAgentModule_ProvidesUserAgentProviderFactory(module);
  }

  public static UserAgentProvider providesUserAgentProvider(
      UserAgentModule instance) {
    UserAgentProvider provider = instance.providesUserAgentProvider();
    // A null provider fails fast with NullPointerException and this message.
    Preconditions.checkNotNull(
        provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  @Override
  public UserAgentProvider get() {
    // Each call reaches the module again; any reuse depends on the module.
    return providesUserAgentProvider(module);
  }
}
