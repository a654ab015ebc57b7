// Stand-in for the TelnoTec in-app messaging SDK's message model (not served): the type WebViewBindingWrapper_Factory
// passes on.
package com.telnotec.sdk.inappmessaging.model

class InAppMessage
