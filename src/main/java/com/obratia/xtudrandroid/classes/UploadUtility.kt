/*
 * Uploads a local file to one of six server endpoints as a multipart form POST, each call on its
 * own background thread. Every public method only wraps the path in a File and hands it to a
 * private worker. The worker finds the MIME type from the file extension, builds a form with the
 * file and user_id (plus album_id for the private album endpoint), and runs the request
 * synchronously through the shared OkHolder client, timed by Firebase Performance. Outcomes reach
 * the user as toasts posted to the Activity's UI thread. Image uploads also show a progress dialog
 * kept in the shared dialog field, while the audio upload stores the reply's "audio" value in
 * Xtudr.lastAudio and posts a notification.
 */
package com.obratia.xtudrandroid.classes

import android.app.Activity
import android.app.ProgressDialog
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * The token is fixed into every endpoint URL at construction, so a different token needs a new
 * instance; album_id defaults to "" and matters only to uploadPrivateAlbum.
 */
class UploadUtility(var activity: Activity, token: String, user_id: String, album_id: String? = "") {
    /**
     * The token is the last path segment of every endpoint, so the server reads it from the URL
     * rather than from the form body.
     */
    private var serverURL       = "https://www.uploads.example/usuarios/app_agregar_imagen/$token"                   // URL general
    private var serverPrincipal = "https://www.uploads.example/usuarios/app_agregar_imagen_principal/$token"          // URL para foto principal
    private var serverSecundaria = "https://www.uploads.example/usuarios/app_agregar_imagen_secundaria/$token"           // URL para segunda imagen
    private var serverAudio      = "https://www.uploads.example/usuarios/app_agregar_audio/$token"                    // URL para audio
    private var serverPrivateURL = "https://www.uploads.example/usuarios/app_agregar_imagen_privada/$token"           // Subir imagen privada de preferencias
    private var serverPrivateAlbum = "https://www.uploads.example/usuarios/app_agregar_imagen_privada_album/$token"   // Subir imagen privada de album
    val user_id: String // ID de usuario que sube archivo
    /**
     * It is read only when uploadPrivateAlbum builds its form, so it can be changed after
     * construction; if it is null at that moment, the `!!` throws inside the request try block and
     * the user gets the failure toast.
     */
    var album_id: String? // ID de album que sube archivo
    var dialog: ProgressDialog? = null

    init {
        this.user_id    = user_id
        this.album_id   = album_id
    }

    /**
     * Each public overload returns at once; the upload runs on a new thread and its result is
     * known only through the toast it shows, never through a return value.
     */
    fun uploadFile(sourceFilePath: String, uploadedFileName: String? = null) {
        uploadFile(File(sourceFilePath), uploadedFileName)
    }

    fun uploadPrincipal(sourceFilePath: String, uploadedFileName: String? = null) {
        uploadPrincipal(File(sourceFilePath), uploadedFileName)
    }

    fun uploadSecundaria(sourceFilePath: String, uploadedFileName: String? = null) {
        uploadSecundaria(File(sourceFilePath), uploadedFileName)
    }

    fun uploadAudio(sourceFilePath : String, uploadedFileName : String? = null) {
        uploadAudio(File(sourceFilePath), uploadedFileName)
    }

    fun uploadPrivateFile(sourceFilePath : String, uploadedFileName : String? = null) {
        uploadPrivateFile(File(sourceFilePath), uploadedFileName)
    }

    fun uploadPrivateAlbum(sourceFilePath: String, uploadedFileName: String? = null) {
        uploadPrivateAlbum(File(sourceFilePath), uploadedFileName)
    }

    /**
     * Worker for the general image endpoint; the other image workers repeat these same steps and
     * differ only in URL and, for the album, one extra form field.
     */
    private fun uploadFile(sourceFile: File, uploadedFileName: String? = null) {
        // execute below blocks until the server answers, so the whole upload runs on a fresh
        // thread instead of the caller's, which may be the UI thread.
        Thread {
            // A file whose extension has no known MIME type ends the thread here, before the
            // dialog appears, so the upload is dropped with no toast at all.
            val mimeType = getMimeType(sourceFile) ?: return@Thread
            // Without an explicit name the server receives the local file name, e.g. "photo.jpg"
            // for "/storage/pics/photo.jpg".
            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            try {
                // Shown inside the outer try so the outer finally dismisses it whether the request
                // succeeds, fails or throws.
                toggleProgressDialog(true)

                // Kept nullable outside the inner try so the finally can close the body only when
                // execute actually returned a response.
                var response: Response? = null

                try {
                    // The server reads the upload from the form part named "file" and the owner
                    // from "user_id"; the file is streamed from disk when the request is written,
                    // so read errors surface during execute.
                    val requestBody: RequestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", uploadedFileNameCorrected,
                                sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                        .addFormDataPart("user_id", user_id)
                    .build()

                    val request: Request = Request.Builder()
                            .url(serverURL)
                            .post(requestBody)
                    .build()

                    val localProteusClient: OkHttpClient = OkHolder.instance

                    // Network errors throw here and end in the catch below; a reply with any
                    // status code returns normally and is judged by isSuccessful.
                    response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                    // isSuccessful means a status from 200 to 299; the reply body is never read,
                    // so only the status code decides which toast appears.
                    if (response.isSuccessful) {
                        val msgok = activity.resources.getString(R.string.img_ok)
                        showToast(msgok)
                    } else {
                        val msgko = activity.resources.getString(R.string.img_ko)
                        showToast(msgko)
                    }
                }catch (e: Exception) {
                    // Catches any Exception, including I/O failures from the network or from
                    // reading the file, and reports them with the same failure toast as a bad
                    // status.
                    e.printStackTrace()
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }
                finally {
                    // Closing the body releases the connection back to the shared client even
                    // though its content was never read.
                    response?.body?.close()
                }
            }finally {
                // Posted to the UI thread after the show posted earlier from this same thread, so
                // the dismiss runs after the dialog exists.
                toggleProgressDialog(false)
            }
        }.start()
    }

    /**
     * Same flow as uploadFile, but posts to serverPrivateURL.
     */
    private fun uploadPrivateFile(sourceFile : File, uploadedFileName : String? = null) {
        Thread {
            val mimeType = getMimeType(sourceFile) ?: return@Thread

            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            try {
                toggleProgressDialog(true)

                var response: Response? = null

                try {
                    val requestBody: RequestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", uploadedFileNameCorrected,
                                    sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                            .addFormDataPart("user_id", user_id)
                    .build()

                    val request: Request = Request.Builder()
                            .url(serverPrivateURL)
                            .post(requestBody)
                    .build()

                    val localProteusClient: OkHttpClient = OkHolder.instance

                    response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                    if (response.isSuccessful) {
                        val msgok = activity.resources.getString(R.string.img_ok)
                        showToast(msgok)
                    } else {
                        val msgko = activity.resources.getString(R.string.img_ko)
                        showToast(msgko)
                    }
                }catch (e: Exception) { e.printStackTrace()
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }
                finally {
                    response?.body?.close()
                }
            }finally {
                toggleProgressDialog(false)
            }
        }.start()
    }

    /**
     * Same flow as uploadFile, posting to serverPrivateAlbum with an extra album_id field.
     */
    private fun uploadPrivateAlbum(sourceFile : File, uploadedFileName : String? = null) {
        Thread {
            val mimeType = getMimeType(sourceFile) ?: return@Thread

            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            try {
                toggleProgressDialog(true)

                var response: Response? = null

                try {
                    // The album_id part is added last; if album_id is null the `!!` throws while
                    // building, so no request is sent and the catch shows the failure toast.
                    val requestBody: RequestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", uploadedFileNameCorrected,
                                    sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                            .addFormDataPart("user_id", user_id)
                            .addFormDataPart("album_id", album_id!!)
                    .build()

                    val request: Request = Request.Builder()
                            .url(serverPrivateAlbum)
                            .post(requestBody)
                    .build()

                    val localProteusClient: OkHttpClient = OkHolder.instance

                    response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                    if (response.isSuccessful) {
                        val msgok = activity.resources.getString(R.string.img_ok)
                        showToast(msgok)
                    } else {
                        val msgko = activity.resources.getString(R.string.img_ko)
                        showToast(msgko)
                    }
                }catch (e: Exception) { e.printStackTrace()
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }
                finally {
                    response?.body?.close()
                }
            }finally {
                toggleProgressDialog(false)
            }
        }.start()
    }

    /**
     * Same flow as uploadFile, but posts to serverPrincipal.
     */
    private fun uploadPrincipal(sourceFile: File, uploadedFileName: String? = null) {
        Thread {
            val mimeType = getMimeType(sourceFile) ?: return@Thread
            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            try {
                toggleProgressDialog(true)

                var response: Response? = null

                try {
                    val requestBody: RequestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", uploadedFileNameCorrected,
                                    sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                            .addFormDataPart("user_id", user_id)
                    .build()

                    val request: Request = Request.Builder()
                            .url(serverPrincipal)
                            .post(requestBody)
                    .build()

                    val localProteusClient: OkHttpClient = OkHolder.instance

                    response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                    if (response.isSuccessful) {
                        val msgok = activity.resources.getString(R.string.img_ok)
                        showToast(msgok)
                    } else {
                        val msgko = activity.resources.getString(R.string.img_ko)
                        showToast(msgko)
                    }
                }catch (e: Exception) { e.printStackTrace()
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }finally {
                    response?.body?.close()
                }
            }finally {
                toggleProgressDialog(false)
            }

        }.start()
    }

    /**
     * Same flow as uploadFile, but posts to serverSecundaria.
     */
    private fun uploadSecundaria(sourceFile: File, uploadedFileName: String? = null) {
        Thread {
            val mimeType = getMimeType(sourceFile) ?: return@Thread
            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            try {
                toggleProgressDialog(true)

                var response: Response? = null

                try {
                    val requestBody: RequestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", uploadedFileNameCorrected,
                                    sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                            .addFormDataPart("user_id", user_id)
                    .build()

                    val request: Request = Request.Builder()
                            .url(serverSecundaria)
                            .post(requestBody)
                    .build()

                    val localProteusClient: OkHttpClient = OkHolder.instance

                    response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                    if (response.isSuccessful) {
                        val msgok = activity.resources.getString(R.string.img_ok)
                        showToast(msgok)
                    } else {
                        val msgko = activity.resources.getString(R.string.img_ko)
                        showToast(msgko)
                    }
                }catch (e: Exception) { e.printStackTrace()
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }finally {
                    response?.body?.close()
                }
            }finally {
                toggleProgressDialog(false)
            }
        }.start()
    }

    /**
     * Unlike the image workers, this one sends the file under the part name "audio", shows no
     * progress dialog and, on success, reads the JSON reply instead of showing a toast.
     */
    private fun uploadAudio(sourceFile: File, uploadedFileName: String? = null) {
        Thread {
            val mimeType = getMimeType(sourceFile) ?: return@Thread
            val uploadedFileNameCorrected = uploadedFileName ?: sourceFile.name

            // Declared before the try so the finally below can close whatever response execute
            // returned.
            var response: Response? = null

            try {
                val requestBody: RequestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("audio", uploadedFileNameCorrected,
                                sourceFile.asRequestBody(mimeType.toMediaTypeOrNull()))
                        .addFormDataPart("user_id", user_id)
                .build()

                val request: Request = Request.Builder()
                        .url(serverAudio)
                        .post(requestBody)
                .build()

                val localProteusClient: OkHttpClient = OkHolder.instance

                response = FirebasePerfOkHttpClient.execute(localProteusClient.newCall(request))

                // The body is read before the status check, and string() consumes it, so
                // myResponse is the only copy of the reply.
                val myResponse = response.body?.string()

                if (response.isSuccessful) {
                    // A null body makes `!!` throw and malformed JSON throws JSONException; both
                    // land in the catch and show the failure toast.
                    val json: JSONObject = JSONObject(myResponse!!)
                    // getString throws if the reply has no "audio" key, so the notification below
                    // fires only when lastAudio was really updated.
                    Xtudr.lastAudio = json.getString("audio")
                    // Posted after lastAudio is set, so observers of "receiveLastAudio" read the
                    // new value; it is posted from this worker thread, not the UI thread.
                    NotificationCenter.defaultCenter().postNotification("receiveLastAudio")
                } else {
                    val msgko = activity.resources.getString(R.string.img_ko)
                    showToast(msgko)
                }
            }catch (e: Exception) { e.printStackTrace()
                val msgko = activity.resources.getString(R.string.img_ko)
                showToast(msgko)
            }finally {
                // Closing the body after string() has consumed it still releases the connection.
                response?.body?.close()
                // No dialog was shown by this worker, yet this still dismisses whatever dialog the
                // shared field holds at that moment.
                toggleProgressDialog(false)
            }
        }.start()
    }

    /**
     * This method returns a MIME type for a given local path file.
     * @param file is a file to return its MIME type.
     * @return an MIME type in the form of type/subtype, for example
     * application/json or image/jpeg
     * For getting the file extension we are using MimeTypeMap.getFileExtensionFromUrl.
     */
    private fun getMimeType(file: File): String? {
        // Takes the extension from the path string and maps it, e.g. "/storage/pics/photo.jpg"
        // gives "jpg" and then "image/jpeg"; an extension the map does not know yields null, which
        // makes every worker drop the upload.
        return file?.let {
            // Works on the path text alone; the file's contents are never examined, so a misnamed
            // file is sent with the wrong type.
            val extension = MimeTypeMap.getFileExtensionFromUrl(it.path)

            extension?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
        }
    }

    /*
    * This method shows a toast with the given message
    * @params message (String)
    */
    private fun showToast(message: String) {
        // Workers call this from background threads, and toasts have to be created on the main
        // thread, so the toast is posted there with the long duration.
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }

    /*
    * This method shows a progress dialog or dismisses it depending on the value
    */
    private fun toggleProgressDialog(show: Boolean) {
        // Dialog calls must run on the main thread; posts from one worker run in the order made,
        // so show always comes before its dismiss.
        activity.runOnUiThread {
            // While the activity is finishing neither showing nor dismissing happens, so no dialog
            // is attached to a window that is being torn down.
            if (!activity.isFinishing) {
                if (show)
                    // Indeterminate dialog with an empty title; each call replaces the shared
                    // dialog reference, and dismiss acts only on the most recent one.
                    dialog = ProgressDialog.show(activity, "", activity.resources.getString(R.string.img_uploading), true)
                else
                    dialog?.dismiss()
            }
        }
    }
}
