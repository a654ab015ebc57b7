/*
 * Decodes an image into a bitmap while holding a permit from a semaphore shared across loaders,
 * which caps how many decodes run at once. The closeable is closed after decoding, and the permit
 * is released even when decoding throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder

import kotlinx.coroutines.sync.Semaphore

class ImageDecoderLoader(
    @JvmField val source: ImageDecoder.Source,
    @JvmField val closeable: AutoCloseable,
    @JvmField val sourceHolder: SourceHolder,
    @JvmField val semaphore: Semaphore
) : Decoder2 {
    override suspend fun decode(): DecodeResult {
        semaphore.acquire()
        try {
            return closeable.use {
                // The header listener may set this holder, and its value becomes the second part
                // of the result.
                val ref = ObjectHolder()
                val bitmap: Bitmap = ImageDecoder.decodeBitmap(source, HeaderDecodedListener(this, ref, 1))
                DecodeResult(BitmapWrapper(bitmap), ref.value)
            }
        } finally {
            semaphore.release()
        }
    }
}
