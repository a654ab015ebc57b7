// Stand-in for the TelnoTec in-app messaging display's layout config (not served): the type the InflaterConfigModule
// factories provide.
package com.telnotec.sdk.inappmessaging.display.internal

class InAppMessageLayoutConfig
