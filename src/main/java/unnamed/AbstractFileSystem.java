/*
 * Gives file-system operations over java.io.File: opening sources and sinks, creating and deleting
 * paths, listing directories and reading metadata. exists, metadata and createDirectories all
 * decide existence through metadataOrNull, so overriding that one method changes all three. The
 * static block picks the shared SYSTEM instance, using the NIO-backed subclass when
 * java.nio.file.Files can be loaded, and builds TEMPDIR from the java.io.tmpdir property.
 * createDirectory throws unless a subclass overrides it, so on this base class createDirectories
 * fails whenever any directory in the chain is missing.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class AbstractFileSystem implements Closeable {
  public static final FileSystem SYSTEM;
  public static final Path TEMPDIR;

  static {
    FileSystem system;
    // Prefer the NIO-backed file system when java.nio.file is available.
    try {
      Class.forName("java.nio.file.Files");
      system = new NioFileSystem();
    } catch (ClassNotFoundException e) {
      system = new FileSystem();
    }
    SYSTEM = system;
    String separator = Path.DIRECTORY_SEPARATOR;
    String tmpdir = System.getProperty("java.io.tmpdir");
    TEMPDIR = AndroidCapabilities.get(tmpdir);
    new ResourceLoader(Objects.requireNonNull(ResourceLoader.class.getClassLoader()));
  }

  /**
   * Opens the file with a FileInputStream, so a missing path or a directory fails here with that
   * stream's FileNotFoundException; the returned source uses Timeout.NONE.
   */
  public Source source(Path path) throws IOException {
    Source fileSource;
    Objects.requireNonNull(path);
    File file = path.toFile();
    InputStream in = new FileInputStream(file);
    fileSource = new RealSource(in, Timeout.NONE);
    return fileSource;
  }

  /**
   * Walks up from dir to the nearest ancestor that exists and adds each missing path with
   * addFirst, so ancestors sit ahead of descendants; the second loop then creates them in
   * iteration order. Example: for a/b/c where only a exists, a/b is created before a/b/c. If dir
   * already exists, nothing is created.
   */
  public final void createDirectories(Path dir) throws IOException {
    PathDeque stack = new PathDeque();
    while (dir != null) {
      if (exists(dir)) {
        break;
      }
      stack.addFirst(dir);
      dir = dir.parent();
    }
    Iterator<Path> dirs = stack.iterator();
    while (dirs.hasNext()) {
      Path path = dirs.next();
      createDirectory(path);
    }
  }

  /**
   * When mustCreate is set, a path that metadataOrNull finds is refused. Otherwise the stream
   * opens with append false, so an existing file is truncated.
   */
  public ByteSink sink(Path path, boolean mustCreate) throws IOException {
    Objects.requireNonNull(path);
    if (mustCreate && exists(path)) {
      throw new IOException(path + " already exists.");
    }
    File file = path.toFile();
    FileOutputStream fileOutputStream = new FileOutputStream(file, false);
    return new RealSink(fileOutputStream, new Timeout());
  }

  @Override
  public void close() throws IOException { }

  /**
   * The base class is read-only: after the null check, every call fails with an IOException that
   * names this file system, so subclasses that can write must override it.
   */
  public void createDirectory(Path dir) throws IOException {
    Objects.requireNonNull(dir);
    throw new IOException(this + " is read-only");
  }


  /**
   * Relies on delete, which throws only when the path still exists after the attempt, so a path
   * that is already gone does not throw.
   */
  public final void deleteIfExists(Path path) throws IOException {
    Objects.requireNonNull(path);
    delete(path);
  }

  public void delete(Path path) throws IOException {
    Objects.requireNonNull(path);
    // Thread.interrupted reads and clears the interrupt flag, turning a pending interrupt into an
    // InterruptedIOException before the disk is touched.
    if (Thread.interrupted()) {
      throw new InterruptedIOException("interrupted");
    }
    File pathFile = path.toFile();
    // File.delete returns false both for a missing path and for a failed deletion. The exists
    // check tells them apart, so only a path that survives the attempt raises an error, for
    // example a non-empty directory.
    if (!pathFile.delete() && pathFile.exists()) {
      ExceptionThrower.throwIoFailure(path, "failed to delete ");
    }
  }

  public final boolean exists(Path path) throws IOException {
    Objects.requireNonNull(path);
    FileMetadata meta = metadataOrNull(path);
    return (meta != null);
  }

  /**
   * Returns the child paths of {@code dir}, sorted.
   */
  public List list(Path dir) throws IOException {
    // File.list returns null when dir is missing, is not a directory or cannot be read; the exists
    // check chooses between the not-found error and the generic listing failure.
    File file = dir.toFile();
    String[] entries = file.list();
    if (entries == null) {
      if (!file.exists()) {
        TaskCallbackAdapter.throwFileNotFound(dir, "no such file: ");
        return null;
      }
      ExceptionThrower.throwIoFailure(dir, "failed to list ");
      return null;
    }
    // Each entry name is resolved against dir, so the list holds full child paths, which are then
    // sorted in place.
    List<Path> result = new ArrayList<>();
    for (String entry : entries) {
      result.add(dir.resolve(entry));
    }
    CollectionSorter.sort(result);
    return result;
  }

  public final FileMetadata metadata(Path path) throws IOException {
    Objects.requireNonNull(path);
    FileMetadata result = metadataOrNull(path);
    if (result != null) {
      return result;
    }
    TaskCallbackAdapter.throwFileNotFound(path, "no such file: ");
    return null;
  }

  /**
   * All four attributes are read before deciding, because java.io.File reports a missing path as
   * neither file nor directory, with time 0 and length 0. Null is returned only when all of these
   * hold and exists() is also false. The remaining FileMetadata arguments are passed as null.
   */
  public FileMetadata metadataOrNull(Path path) throws IOException {
    Objects.requireNonNull(path);
    File file = path.toFile();
    boolean isRegularFile = file.isFile();
    boolean isDirectory = file.isDirectory();
    long lastModifiedMillis = file.lastModified();
    long size = file.length();
    if (!isRegularFile && !isDirectory && lastModifiedMillis == 0L && size == 0L && !file.exists()) {
        return null;
    } else {
      return new FileMetadata(
          isRegularFile,
          isDirectory,
          null,
          Long.valueOf(size),
          null,
          Long.valueOf(lastModifiedMillis),
          null
      );
    }
  }

  /**
   * Mode "r" opens the file read-only, so a missing file throws FileNotFoundException here.
   */
  public SharedFile openReadOnly(Path file) throws IOException {
    return new SharedFile(new RandomAccessFile(file.toFile(), "r"));
  }
}
