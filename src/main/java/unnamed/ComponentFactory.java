/*
 * Builds one of many objects on demand, chosen by the type byte fixed at construction. Some codes
 * return fixed values such as y94.a or Boolean.TRUE. Others build a disk cache sized from its
 * volume, a window-layout backend picked by extensions version, the app database on a
 * single-thread executor, the app's private shared preferences, or a memory cache sized from the
 * heap class. Code 13 always throws.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import androidx.compose.runtime.StaticComputedProvidableCompositionLocal;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.viewmodel.ViewModelStoreProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.classes.ZoomImageView;
import com.obratia.xtudrandroid.database.AppDatabase;
import com.obratia.xtudrandroid.model.OkHolder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ComponentFactory implements ProviderFunction {
    public final byte type;

    public ComponentFactory(Object obj, byte type) {

        this.type = type;
    }

    public ComponentFactory(byte type) {

        this.type = type;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        y01 windowBackend = null;
        y94 unit = y94.a;
        switch (type) {
            // Codes 0, 1 and 7, and any code without a case, return the shared y94.a value.
            case 0:
            case 1:
                return unit;
            case 2:
                return new EmptyArray(ErrorMessage.a);
            case 3:
                return StaticComputedProvidableCompositionLocal.a();
            case 4:
                return new ObjectArrayAdapter(ClassRefs.a(String.class), ky3.a);
            case 5:
                return new EmptyArray(ky3.a);
            case 6:
                return Boolean.TRUE;
            case 7:
                return unit;
            case 8: {
                b22 fileSystem = AbstractFileSystem.fileSystem;
                Path2 diskCacheDirectory = AbstractFileSystem.temporaryDirectory.e("coil3_disk_cache");
                // Stays at 10485760 bytes (10 MiB) if creating the directory or StatFs throws.
                // Example: 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, and 2% of that
                // is 81,920,000, which go2.l receives along with 10485760 and 262144000.
                long defaultDiskCacheSize = 10485760L;
                try {
                    File file = diskCacheDirectory.toFile();
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // Sized from 2% of the volume holding the cache directory
                    defaultDiskCacheSize = go2.l((long) (0.02 * (statFs.getBlockCountLong() * statFs.getBlockSizeLong())), 10485760L, 262144000L);
                } catch (Exception e) {
                }
                return new ThreadHandler(defaultDiskCacheSize, fileSystem, diskCacheDirectory);
            }
            case 9:
                return ViewModelLazy.a();
            case 10:
                return ViewModelStoreProvider.c();
            case 11:
                // Returns null when Registration's class loader is null, when no
                // WindowLayoutComponent is found, or when any Throwable is thrown while probing.
                try {
                    ClassLoader classLoader = Registration.class.getClassLoader();
                    fh3 provider;
                    if (classLoader != null) {
                        provider = new fh3(classLoader, new PooledWrapper(classLoader));
                    } else {
                        provider = null;
                    }
                    if (provider != null) {
                        WindowLayoutComponent windowLayoutComponent = provider.a();
                        if (windowLayoutComponent != null) {
                            PooledWrapper consumerAdapter = new PooledWrapper(classLoader);
                            // Versions 9 and up use d11, 6 to 8 use c11, 2 to 5 use b11, exactly 1
                            // uses a11, and anything below 1 gets a plain y01; for example,
                            // version 7 yields c11.
                            int version = e11.a();
                            // Pick the backend matching the available extensions version
                            windowBackend = version >= 9 ? new d11(windowLayoutComponent, consumerAdapter)
                                    : version >= 6 ? new c11(windowLayoutComponent, consumerAdapter)
                                    : version >= 2 ? new b11(windowLayoutComponent, consumerAdapter)
                                    : version == 1 ? new a11(windowLayoutComponent, consumerAdapter) : new y01();
                        }
                    }
                } catch (Throwable e) {
                }
                return windowBackend;
            case 12:
                return new p73((byte) 0);
            // This code never returns a value; every call throws IllegalStateException.
            case 13:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            case 14: {
                Xtudr.Companion.getClass();
                Context appContext = UserSettings.getAppContext();
                // Builds the database named app_database, and the builder's f field receives a new
                // single-thread executor, so work submitted there runs one task at a time.
                ff3 builder = gc.d(appContext, AppDatabase.class, "app_database");
                builder.n = false;
                builder.o = true;
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.getClass();
                builder.f = newSingleThreadExecutor;
                return (AppDatabase) builder.b();
            }
            case 15: {
                Xtudr.Companion.getClass();
                Context context = Xtudr.instance;
                // When the static context is not yet set, oy1.R is called and throw null follows,
                // so this case never returns null.
                if (context == null) {
                    oy1.R("instance");
                    throw null;
                }
                // Mode 0 is Context.MODE_PRIVATE.
                return context.getSharedPreferences("XtudrPref", 0);
            }
            case 16: {
                UserSettings companion = Xtudr.Companion;
                return OkHolder.INSTANCE.getInstance();
            }
            case 17: {
                Xtudr.Companion.getClass();
                Context appContext = UserSettings.getAppContext();
                AlertDialogBuilder defaultImageLoaderMemoryCache = new AlertDialogBuilder((byte) 12);
                // 256 is the memory class in megabytes used if the ActivityManager lookup throws.
                int memoryClass = 256;
                try {
                    Object systemService = appContext.getSystemService(ActivityManager.class);
                    systemService.getClass();
                    ActivityManager activityManager = (ActivityManager) systemService;
                    // ApplicationInfo.FLAG_LARGE_HEAP
                    memoryClass = (appContext.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass()
                            : activityManager.getMemoryClass();
                } catch (Exception e) {
                }
                // 40% of the memory class, converted from megabytes to bytes
                n83 strongMemoryCache = new n83((long) (0.4 * ((long) memoryClass << 20)), defaultImageLoaderMemoryCache);
                // The same AlertDialogBuilder instance is handed to both n83 and i83. Example:
                // memory class 256 is 268,435,456 bytes, and 40% of that is 107,374,182 bytes.
                return new i83(strongMemoryCache, defaultImageLoaderMemoryCache);
            }
            default: {
                int zoomState = ZoomImageView.NONE;
                return unit;
            }
        }
    }
}
