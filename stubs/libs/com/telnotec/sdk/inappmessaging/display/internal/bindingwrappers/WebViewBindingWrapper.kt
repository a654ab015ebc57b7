// Stand-in for the TelnoTec in-app messaging display's web view wrapper (not served): only the constructor that
// WebViewBindingWrapper_Factory calls.
package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers

import android.graphics.Rect
import android.view.LayoutInflater
import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig
import com.telnotec.sdk.inappmessaging.model.InAppMessage

class WebViewBindingWrapper(displayBounds: Rect, config: InAppMessageLayoutConfig, inflater: LayoutInflater, message: InAppMessage)
