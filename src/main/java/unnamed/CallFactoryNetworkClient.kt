/*
 * Adapts HttpClient to upload requests and responses. executeCall converts the request, suspends
 * until the enqueued call answers, and hands the wrapped response to the block. The response is
 * closed once the block returns.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmInline
value class CallFactoryNetworkClient(

    private val callFactory: HttpClient

) {

    suspend fun <R> executeCall(request: UploadRequest, block: suspend (UploadBody) -> R): R {

        return callFactory.executeCall(
            UploadListenerBase.createRequest(request)
        ) { httpBodyResponse ->

            block(UploadListenerBase.wrapResponse(httpBodyResponse))
        }
    }

    companion object {

        private suspend inline fun <R> HttpClient.executeCall(
            request: HttpRequest,
            block: (body: HttpResponse) -> R
        ): R {

            val call = HttpCall2(this, request, false)

            // If the coroutine is cancelled, the handler receives the call so it can stop it.
            return suspendCancellableCoroutine<HttpResponse> { continuation ->

                continuation.invokeOnCancellation(CancelHandler(call, 0))

                // Enqueuing through FirebasePerfOkHttpClient lets Performance Monitoring record
                // the request, and the wrapper resumes the continuation.
                FirebasePerfOkHttpClient.enqueue(call, PooledWrapper(continuation, 13))

            }.use { httpBodyResponse ->

                block(httpBodyResponse)
            }
        }
    }
}
