/*
 * Abstract library source: subclasses implement loadLibrary, prepare does nothing by default, and
 * toString reports the class-loader value from LibraryLoaderUtil.
 */
package unnamed;

import android.os.StrictMode;

import java.io.IOException;

public abstract class SystemLoadWrapperSoSource {
    public abstract int loadLibrary(String shortName, int loadFlags, StrictMode.ThreadPolicy threadPolicy);

    public String getName() {
        throw null;
    }

    public void prepare(int loadFlags) throws IOException {
    }

    @Override
    public String toString() {
        return "SystemLoadWrapperSoSource[" + LibraryLoaderUtil.getClassLoaderLdLoadLibrary() + "]";
    }
}
