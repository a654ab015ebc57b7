/*
 * Caches StatFs objects for the data directory and the external storage directory. createStatFs
 * reuses an existing StatFs through restat, or builds a new one, and returns null when the path is
 * null, missing or rejected. initialize fills the directories, the stats and a timestamp once,
 * under a lock, using double-checked locking on the volatile initialized flag.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public final class StorageInfo {
    public volatile StatFs internalStat = null;
    public volatile StatFs externalStat = null;
    public volatile File internalDir;
    public volatile File externalDir;
    public volatile boolean initialized = false;
    public static StorageInfo instance;
    /**
     * This is the uptime in milliseconds when initialize filled the fields.
     */
    public long lastUpdateTime;
    public final ReentrantLock lock = new ReentrantLock();

    public static StatFs createStatFs(StatFs statFs, File path) {
        StatFs obj;
        if ( path != null && path.exists() ) {
            try {
                if (statFs == null) {
                    String filePath = path.getAbsolutePath();
                    obj = new StatFs(filePath);
                } else {
                    String filePath = path.getAbsolutePath();
                    statFs.restat(filePath);
                    obj = statFs;
                }
                // A reused object is returned after restat, so the caller's reference stays the
                // same.
                return obj;
            } catch (IllegalArgumentException ex) {
                // ignore it
                return null;
            } catch (Throwable ex) {
                ThrowableUtils.rethrow(ex);
                // If rethrow returns normally, throw null ends the method with a
                // NullPointerException.
                throw null;
            }
        } else {
            return null;
        }
    }

    public final void initialize() {
        // because we are doing Double-Checked Locking
        // initialized can be changed by another thread, so it is volatile
        if ( !initialized ) {
            lock.lock();
            try {
                // have to check it again because it can be changed with the other thread
                if ( !initialized ) {
                    internalDir = Environment.getDataDirectory();
                    externalDir = Environment.getExternalStorageDirectory();
                    // Both stats are null on the first run, so createStatFs constructs new objects
                    // here.
                    internalStat = createStatFs(internalStat, internalDir);
                    externalStat = createStatFs(externalStat, externalDir);
                    lastUpdateTime = SystemClock.uptimeMillis();
                    // The flag is written last, so a thread that reads it as true also sees every
                    // field written before it, including the non-volatile lastUpdateTime.
                    initialized = true;
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
