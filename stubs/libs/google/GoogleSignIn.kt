// Stand-in for Google sign-in (play-services-auth's GoogleSignIn and GoogleSignInClient): no Google
// service runs here, so the sign-in answers with the account a run or a test sets in `account`, or
// with none (cancelled).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmField
    var account: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity)

    /**
     * The intent is ignored, unlike Play services, which reads the sign-in result from it.
     */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        account?.let { Tasks.forResult(it) } ?: Tasks.forException(ApiException(Status.RESULT_CANCELED))
}

class GoogleSignInClient(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.packageName)
}
