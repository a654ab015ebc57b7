/*
 * Implements a coroutine body with two modes that sends a server request naming the user and an
 * image token. Mode 1 copies an id from the preference store into owner.photoToken and then runs a
 * mode 0 copy on the IO dispatcher. Mode 0 builds an HTTPS GET with the user id and that token and
 * runs it through owner.httpClient. On a successful, non-empty reply it posts an analytics event
 * and runs a UI task for the dialog on the main dispatcher. The resumed flag records that a
 * suspension point was reached.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Mode 0 deletes the private image on the server; mode 1 reads the image id and then runs mode 0 on IO.
class PrivateImageDeleter(val owner: LifecycleOwnerHolder, val fragment: FlexibleAlertDialog, completion: Continuation<Unit>?, val mode: Byte) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>?, Any?> {
    /**
     * Set just before each withContext call. After a suspension, invokeSuspend then takes the
     * first branch instead of repeating the work.
     */
    var resumed = false
    override fun create(value: Any?, completion: Continuation<Unit>?): Continuation<Unit> {
        when (mode) {
            0.toByte()-> return PrivateImageDeleter(owner,fragment,completion,0)
            else-> return PrivateImageDeleter(owner,fragment,completion,1)
        }
    }

    override fun invoke(value: CoroutineScope?, completion: Continuation<Unit>?): Any? {
        return (create(value, completion) as PrivateImageDeleter).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode) {
            0.toByte()-> {
                // Exceptions caught in either branch of mode 0 are kept here and only printed
                // below, and mode 0 then returns Unit.
                val error: Exception
                if (resumed) {
                    if (!resumed) {
                        Failures.throwRuntime("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    try {
                        val urlBuilder = UrlBuilder()
                        urlBuilder.scheme("https")
                        urlBuilder.host("www.app.example")
                        urlBuilder.addPathSegments("usuarios/app_borrar_imagen_privada_v2_new")
                        // The user id comes from the preference store and the image id from
                        // owner.photoToken, which mode 1 fills before starting this mode.
                        urlBuilder.addQueryParameter("user_id", Xtudr.preferenceStore.getUsuarioId())
                        urlBuilder.addQueryParameter("image_id", owner.photoToken)
                        val url = urlBuilder.build()
                        val requestBuilder = RequestBuilder(15.toByte())
                        requestBuilder.url = url
                        requestBuilder.get()
                        val request = PreparedRequest(requestBuilder)
                        val client = owner.httpClient
                        // execute runs the call synchronously on the current thread, which is why
                        // mode 1 starts this mode on the IO dispatcher.
                        val response = FirebasePerfOkHttpClient.execute(CallWrapper(client, request, false))
                        // The reply counts only if it is successful and its body text is
                        // non-empty. Otherwise the method returns Unit without the event or the UI
                        // task.
                        if (response.isSuccessful && response.body.readString().length > 0) {
                            Analytics.events.get().post("loadPrivsOp")
                            // Set before switching to the main dispatcher, so a resume after
                            // suspension checks the result instead of sending the request again.
                            resumed = true
                            if (withContext(
                                    Dispatchers.Main,
                                    MainUiTask(fragment, null, 19.toByte()),
                                    (this as Continuation<Unit>)
                                ) === suspended
                            ) {
                                return suspended
                            }
                        }
                        return Unit
                    } catch (e: Exception) {
                        error = e
                    }
                }
                error.printStackTrace()
                return Unit
            }
            else-> {
                if (resumed) {
                    if (resumed) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        Failures.throwRuntime("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // The id is read on whatever dispatcher launched mode 1 and stored on the
                    // shared owner, where the mode 0 copy reads it.
                    owner.photoToken = Xtudr.preferenceStore.getUsuarioID2()
                resumed= true

                        // The mode 0 copy is created with a null completion; withContext passes it
                        // the continuation when it runs the block.
                        if (withContext(
                                Dispatchers.IO,
                                PrivateImageDeleter(owner, fragment, null, 0),
                                (this as Continuation<Unit>)
                            ) === suspended
                        ) {
                            return suspended
                        }


                }
                return Unit
            }
            }
        }

}
