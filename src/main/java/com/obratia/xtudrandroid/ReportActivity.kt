/*
 * Sends a report about the user in the report_user extra, together with the typed text, and closes
 * the screen when the server answers with a non-empty body. Both buttons go through
 * ReportClickListener, with kinds 0 and 1. sendReport makes a blocking call, so it has to run off
 * the main thread; it moves to the main thread only to finish. On any exception nothing happens
 * and the screen stays open.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.databinding.ActivityReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ReportClickListener

/**
 * Denunciar a un usuario (extra report_user) con un texto.
 */
class ReportActivity : AppCompatActivity() {

    lateinit var binding: ActivityReportBinding
    var reportedUser = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, which is still sent as the report_user
        // parameter.
        reportedUser = intent.getStringExtra("report_user") ?: ""
        binding.progressBarReport.visibility = View.GONE
        binding.reportLeave.setOnClickListener(ReportClickListener(this, 0))
        binding.reportSend.setOnClickListener(ReportClickListener(this, 1))
    }

    // DismissCoroutine 16 — envía la denuncia.
    suspend fun sendReport() {
        try {
            val client = OkHttpClient()
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.app.example")
                .addPathSegments("bloqueados/app_report_user_new")
                .addQueryParameter("user_token", Xtudr.userToken)
                .addQueryParameter("report_user", reportedUser)
                .addQueryParameter("text", binding.editTextTextMultiLine.text.toString())
                .build()
            val request = Request.Builder().url(url).build()
            // Any non-empty body counts as success and its content is not read further. An empty
            // body leaves the screen open with no message.
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length > 0) {
                withContext(Dispatchers.Main) {
                    onReportSent()
                }
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    fun onReportSent() {
        finish()
    }
}
