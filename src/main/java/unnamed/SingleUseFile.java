/*
 * Hands out its root file on the first takeFile call and null on every later call.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileWalkState {

    public boolean fileTaken;

    public SingleUseFile(File file) {
        super(file);
    }

    @Override
    public File takeFile() {
        if (fileTaken) return null;

        fileTaken = true;
        return root;
    }
}
