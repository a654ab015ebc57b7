// Stand-in for the TelnoTec in-app messaging SDK (com.telnotec.sdk.inappmessaging, not served): only the
// delegate type that ConfigurationModule_GetFactory hands out.
package com.telnotec.sdk.inappmessaging

class InAppMessaging {
    interface InAppMessagingDelegate
}
