// Stand-in for the TelnoTec push and in-app messaging SDK (com.telnotec.sdk, not served): keeps the linked user id
// and whether notifications are subscribed, and sends nothing; UserAgentProvider is the type UserAgentModule hands out.
package com.telnotec.sdk

object TelnoTec {
    var linkedUser: String? = null
    var subscribed = true

    @JvmStatic fun setUserId(id: String?) { linkedUser = id }
    @JvmStatic fun unsubscribeFromNotifications() { subscribed = false }
}

class UserAgentProvider
