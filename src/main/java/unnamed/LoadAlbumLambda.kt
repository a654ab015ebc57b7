/*
 * Checks and changes a chat partner's access to my photo album over HTTP. The calls use the chat
 * activity's OkHttp client through Firebase Performance's execute wrapper, which times them. The
 * load writes its answers into BooleanRefs that the dialog reads once the coroutine ends. The
 * stop-sharing action chains two requests and touches the dialog on the main thread only after
 * both succeed. Both paths print and swallow exceptions, so a network failure ends the work
 * without notice.
 */
package unnamed

import android.app.Dialog
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Xtudr
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * The album dialog's load (AlbumShareLambda): hasAlbum is set when my album holds pictures,
 * hasAccess when the chat partner already has access to it. A failed call leaves its ref false.
 */
class LoadAlbumLambda(val activity: ChatRoomActivity, val hasAlbum: Ref.BooleanRef, val hasAccess: Ref.BooleanRef) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val request = Request.Builder().url("https://www.service.example/usuarios/app_existe_album/" + Xtudr.userId).build()
            // execute blocks the current thread, so this must run off the main thread. An empty
            // body leaves hasAlbum unchanged. A body without "hayfotos" throws JSONException,
            // which is caught below and skips the access check as well.
            val body = FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.string()
            if (body.isNotEmpty()) hasAlbum.element = JSONObject(body).getBoolean("hayfotos")
            val access = Request.Builder()
                .url("https://www.service.example/usuarios/app_tengo_acceso_album/" + Xtudr.userId + "/" + activity.toId).build()
            val accessBody = FirebasePerfOkHttpClient.execute(activity.client.newCall(access)).body.string()
            // An exception in either earlier call skips this line, leaving hasAccess as it was.
            if (accessBody.isNotEmpty()) hasAccess.element = JSONObject(accessBody).getBoolean("hayacceso")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * MigrationCoroutine's kind 8, the album dialog's stop sharing: denies the chat partner access to
 * my album, then deletes the message, then updates the dialog. Each step runs only if the previous
 * request succeeded. kind is MigrationCoroutine's, 8 being the one called.
 */
suspend fun handleChatRoomDialogAction(activity: ChatRoomActivity, dialog: Dialog, kind: Int) {
    try {
        // The deny request identifies me by my user token, while the delete request below uses my
        // user id.
        val deny = Request.Builder()
            .url("https://www.service.example/usuarios/app_denegar_album/" + Xtudr.userToken + "/" + activity.toId).build()
        // use closes the response after isSuccessful is read. A non-success answer returns here,
        // so no message is deleted and the dialog stays open.
        if (!FirebasePerfOkHttpClient.execute(activity.client.newCall(deny)).use { it.isSuccessful }) return
        val delete = Request.Builder()
            .url("https://www.service.example/conversaciones/app_borrar_mensaje_new/" + Xtudr.userId + "/" + activity.toId).build()
        if (!FirebasePerfOkHttpClient.execute(activity.client.newCall(delete)).use { it.isSuccessful }) return
        // Dismissing the dialog and running ChatRoomSyncCoroutine with kind 0 are UI work, so they
        // switch to the main thread.
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            ChatRoomSyncCoroutine(activity, 0).run()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
