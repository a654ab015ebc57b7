/*
 * Reference-counted holder for one RandomAccessFile. openSection registers a new SectionSource,
 * and close releases the file only if the count is zero at the moment close runs. lock guards
 * closed and openCount, while the file itself is touched only inside synchronized(this). After
 * close, openSection and size throw IllegalStateException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedFile implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount;
    public boolean closed;

    public SharedFile(RandomAccessFile file) {
        super();
        this.file = file;
    }

    public final SectionSource openSection(long basePosition) {
        final ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Checking and counting under one lock means a section can't be counted after close
            // has read the count.
            if (closed) throw new IllegalStateException("closed");
            openCount += 1;
        }
        finally {
            reentrantLock.unlock();
        }
        return new SectionSource(this, basePosition);
    }

    @Override
    public final void close() {
        try {
            final ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                if (this.closed) {
                    // A second close does nothing.
                    return;
                }
                this.closed = true;
                int n = openCount;
                if (n != 0) {
                    // If sections are still counted, for example openCount 2, the file stays open
                    // and only closed flips to true.
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
            synchronized (this) {
                RandomAccessFile randomAccessFile = this.file;
                randomAccessFile.close();
                return;
            }
        } catch (Throwable throwable) {
            // An IOException from RandomAccessFile.close passes through unwrapped, even though
            // close declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    public final long size() throws IOException {
        final ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) throw new IllegalStateException("closed");
        }
        finally {
            reentrantLock.unlock();
        }
        long length;
        synchronized (this) {
            RandomAccessFile randomAccessFile = this.file;
            length = randomAccessFile.length();
        }
        return length;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
