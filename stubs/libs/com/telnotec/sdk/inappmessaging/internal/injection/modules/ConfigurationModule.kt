// Stand-in for the TelnoTec in-app messaging SDK's configuration module (not served): hands out the delegate it is
// built with, through the member ConfigurationModule_GetFactory calls.
package com.telnotec.sdk.inappmessaging.internal.injection.modules

import com.telnotec.sdk.inappmessaging.InAppMessaging

class ConfigurationModule(private val delegate: InAppMessaging.InAppMessagingDelegate) {
    fun get() = delegate
}
