/*
 * Runs one of three actions chosen by kind on a source captured at construction. Kind 0 removes a
 * file's absolute path from the registry's set of active paths while holding the registry's shared
 * lock. Kind 1 disposes a releasable. Any other kind asks an initializer for a file and accepts it
 * only as a preferences file.
 */
package unnamed;

import java.io.File;

public final class PreferencesFileTask extends AbstractArityFunction implements ProviderFunction {
    public final byte kind;
    public final Object source;

    public PreferencesFileTask(final Object source, final byte kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final Object lock = TaskRegistry.lock;
                final File file = (File)source;
                synchronized (lock) {
                    TaskRegistry.activePaths.remove(file.getAbsolutePath());
                }
                return VoidResult.INSTANCE;
            }
            case 1:
                ((Releasable) source).dispose();
                return VoidResult.INSTANCE;
            default: {
                final File file2 = (File) ((ContextInitializer) source).invoke();
                final String name = file2.getName();
                name.getClass();
                File absoluteFile;
                // Only the text after the last dot is compared. So "settings.preferences_pb"
                // passes and yields its absolute file, while "a.pb" or a name without a dot fails,
                // logs an error and returns null.
                if (StringUtils2.substringAfterLast('.', name, "").equals("preferences_pb")) {
                    absoluteFile = file2.getAbsoluteFile();
                    absoluteFile.getClass();
                }
                else {
                    Diagnostics.error("File extension for file: ", file2, " does not match required extension for Preferences file: preferences_pb");
                    absoluteFile = null;
                }
                return absoluteFile;
            }
        }
    }
}
