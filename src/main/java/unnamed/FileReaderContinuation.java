/*
 * Holds the suspended state of ScopedFileReader.readFileSafely. On resumption it stores the
 * result, sets the top bit of label and calls readFileSafely again with this object.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReaderContinuation extends ye0 {
    public Object data;
    public int label;
    public Object result;
    public final ScopedFileReader reader;

    public FileInputStream stream;

    public FileReaderContinuation(ScopedFileReader scopedFileReader, ye0 completion) {
        super(completion);
        this.reader = scopedFileReader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ScopedFileReader.readFileSafely(this.reader, this);
    }
}
