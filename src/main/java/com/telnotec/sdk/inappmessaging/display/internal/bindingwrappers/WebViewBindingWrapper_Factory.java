/*
 * Builds a WebViewBindingWrapper on demand from four injected providers: display bounds, layout
 * config, layout inflater and the in-app message. The providers are stored as given and are not
 * queried until get() is called, so each dependency is resolved afresh for every wrapper built.
 */
package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Rect;
import android.view.LayoutInflater;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebViewBindingWrapper_Factory implements Factory {
  private final Provider displayBoundsProvider;

  private final Provider configProvider;

  private final Provider inflaterProvider;

  private final Provider messageProvider;

  public WebViewBindingWrapper_Factory(
      Provider displayBoundsProvider,
      Provider configProvider,
      Provider inflaterProvider,
      Provider messageProvider) {
    this.displayBoundsProvider = displayBoundsProvider;
    this.configProvider = configProvider;
    this.inflaterProvider = inflaterProvider;
    this.messageProvider = messageProvider;
  }

  public static WebViewBindingWrapper_Factory create(
      Provider displayBoundsProvider,
      Provider configProvider,
      Provider inflaterProvider,
      Provider messageProvider) {
    // Equivalent to the constructor; no provider is called here.
    return new WebViewBindingWrapper_Factory(
        displayBoundsProvider, configProvider, inflaterProvider, messageProvider);
  }

  @Override
  public WebViewBindingWrapper get() {
    // A new wrapper is built on every call, with no caching. The raw providers' values are cast to
    // the constructor's types, so a provider yielding a wrong type fails here with
    // ClassCastException.
    return new WebViewBindingWrapper(
        (Rect) displayBoundsProvider.get(),
        (InAppMessageLayoutConfig) configProvider.get(),
        (LayoutInflater) inflaterProvider.get(),
        (InAppMessage) messageProvider.get());
  }
}
