/*
 * Turns a fetched network response into an image source, preferring the disk cache. The response
 * is written to the cache first. If that yields a snapshot, the image is read from the snapshot
 * together with the cached headers; otherwise the body is buffered into memory. The two holders
 * are shared with the caller, so their updated snapshot and cached response stay visible after
 * handle returns.
 */
package unnamed

class NetworkResultHandler(
    private val snapshotRef: ObjectHolder,
    private val fetcher: HttpImageFetcher,
    private val cachedResponseRef: ObjectHolder,
    private val request: OutgoingRequest
) {

    suspend fun handle(response: FetchedResponse): SourceResult? {
        snapshotRef.value = fetcher.writeToCache(
            snapshotRef.value as CacheSnapshot?,
            cachedResponseRef.value as FetchedResponse?,
            response
        )
        HttpImageFetcher.validateResponse(response)
        if (snapshotRef.value != null) {
            cachedResponseRef.value = fetcher.readCachedResponse(snapshotRef.value as CacheSnapshot)
            val source = fetcher.openSnapshot(snapshotRef.value as CacheSnapshot)
            val mimeType = HttpImageFetcher.resolveMimeType(
                fetcher.url,
                (cachedResponseRef.value as FetchedResponse?)?.headers?.contentType()
            )
            return SourceResult(source, mimeType, LoadOrigin.NETWORK)
        }

        // No snapshot is available, so read the body straight into memory.
        val body = checkNotNull(response.body) { "body == null" }
        val buffer = ResponseBodies.readBuffer(body)
        // An empty body gives null rather than a source with no bytes.
        if (buffer.size > 0L) {
            return SourceResult(
                ImageSources.fromBuffer(buffer, fetcher.storage()),
                HttpImageFetcher.resolveMimeType(fetcher.url, response.headers.contentType()),
                LoadOrigin.NETWORK
            )
        }
        return null
    }
}
