// Stand-in for the TelnoTec in-app messaging display's Dagger modules (not served): each hands out what it is built
// with, through the members its factories call.
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules

import android.graphics.Rect
import com.telnotec.sdk.UserAgentProvider
import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig

class InflaterModule(private val displayBounds: Rect) {
    fun providesDisplayBounds() = displayBounds
}

class InflaterConfigModule(private val portrait: InAppMessageLayoutConfig, private val landscape: InAppMessageLayoutConfig) {
    fun providesPortraitWebViewLayoutConfig() = portrait
    fun providesLandscapeWebViewLayoutConfig() = landscape
}

class UserAgentModule(private val userAgentProvider: UserAgentProvider) {
    fun providesUserAgentProvider() = userAgentProvider
}
