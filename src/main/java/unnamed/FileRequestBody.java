/*
 * Supplies a request body whose bytes come from a file on disk: the length is the file's current
 * size and writeTo copies the file into the sink's buffer in chunks. The media type is kept as
 * given at construction and returned unchanged.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileRequestBody extends RequestBody {
    public final ParsedMediaType contentType;
    public final File file;

    public FileRequestBody(ParsedMediaType parsedMediaType, File file2) {
        this.contentType = parsedMediaType;
        this.file = file2;
    }

    @Override
    public final long contentLength() {
        return this.file.length();
    }

    @Override
    public final ParsedMediaType getContentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferSink bufferedSink) {
        try {
            File file = this.file;
            file.getClass();
            RealSource source = new RealSource(new FileInputStream(file), Timeout.NONE);
            try {
                // Reads up to 8192 bytes per pass into the sink's buffer and emits complete
                // segments after each read, stopping when the source returns -1 at end of file.
                while (source.read(bufferedSink.buffer, 8192L) != -1L) {
                    bufferedSink.emitCompleteSegments();
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the source is closed with the original throwable passed along,
                    // and that throwable then propagates.
                    Closeables.closeFinally(source, e);
                }
            }
            source.close();
        } catch (Throwable thrown) {
            // Checked I/O exceptions leave writeTo without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
