/*
 * Shows a bottom sheet with two buttons that turn a verified-profiles filter on or off. Each
 * button stores the choice in the shared Xtudr flags, then sends a blocking GET on the IO
 * dispatcher with the user token as the last path part. Only a non-empty reply moves to the main
 * thread, posts "loadGrid" and closes the sheet; a failure leaves it open. Dismissing the sheet
 * another way also marks the prompt as shown and posts "loadGrid" before closing.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.setOnSingleClickListener
import com.obratia.xtudrandroid.databinding.FragmentVerifiedBinding
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request

class VerifiedBottomSheetFragment  : SuperBottomSheetFragment() {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView, and is null outside
     * that window.
     */
    private var _binding: FragmentVerifiedBinding? = null

    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentVerifiedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.filteractivate.setOnSingleClickListener { activateFilter() }
        binding.filternothanks.setOnSingleClickListener { deactivateFilter() }
    }

    private fun activateFilter() {
        // The call uses the blocking execute(), so it runs on the IO dispatcher, and
        // lifecycleScope cancels it if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The flags are set before the request, so the local choice stands even when the
            // request fails or the body is empty.
            Xtudr.subVerified = "true"
            Xtudr.verificationShown = true

            try {
                val url: HttpUrl = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.service.example")
                        .addPathSegments("usuarios/app_activa_subvalidado/${Xtudr.userToken}")
                        .build()
                val request: Request = Request.Builder()
                        .url(url)
                        .build()
                val response = OkHolder.instance.newCall(request).execute()
                val responseToken = response.body.string()
                // An empty body is handled like a failure: the sheet stays open and the grid is
                // not reloaded.
                if (responseToken.isNotEmpty()) {
                    // The notification and the dismissal run on the main thread, and
                    // dismissAllowingStateLoss avoids an exception if state was already saved.
                    withContext(Dispatchers.Main) {
                        NotificationCenter.defaultCenter().postNotification("loadGrid")
                        dismissAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                // Request failures are ignored; the sheet stays open
            }
        }
    }

    private fun deactivateFilter() {
        lifecycleScope.launch(Dispatchers.IO) {
            // This matches activateFilter except for the flag value and the path, which asks the
            // server to turn the filter off.
            Xtudr.subVerified = "false"
            Xtudr.verificationShown = true

            try {
                val url: HttpUrl = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.service.example")
                        .addPathSegments("usuarios/app_desactiva_subvalidado/${Xtudr.userToken}")
                        .build()
                val request: Request = Request.Builder()
                        .url(url)
                        .build()
                val response = OkHolder.instance.newCall(request).execute()
                val responseToken = response.body.string()
                if (responseToken.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        NotificationCenter.defaultCenter().postNotification("loadGrid")
                        dismissAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                // Request failures are ignored; the sheet stays open
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be released while the fragment instance stays
        // alive.
        _binding = null
    }

    override fun dismiss() {
        // Sets the flag on the IO dispatcher, then returns to the main thread to notify listeners
        // and run the base dismissal.
        lifecycleScope.launch(Dispatchers.IO) {
            Xtudr.verificationShown = true
            withContext(Dispatchers.Main) {
                NotificationCenter.defaultCenter().postNotification("loadGrid")
                super.dismiss()
            }
        }
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#333333")
    }

    /**
     * Touches outside the sheet do not close it, so the user leaves through the two buttons or
     * another dismissal path.
     */
    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return false
    }
}
