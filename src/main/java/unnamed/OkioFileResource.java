package unnamed;

/**
 * File-backed resource. All state changes happen under lock, and once closed, getPath and
 * getSource throw IllegalStateException.
 */
public final class OkioFileResource implements FileResource {
	
	public final FilePath path;
	public final AbstractFileSystem fileSystem;
	public final String label;
	public final AutoCloseable closeable;
	public final Object lock;
	public BufferedFileSource source;
	public boolean closed;
	
	/**
	 * Creates a new OkioFileResource.
	 *
	 * @param path the path to the resource's file.
	 * @param fileSystem the file system that holds the resource.
	 * @param label a label that describes the resource.
	 * @param closeable an optional closeable that will be closed when the
	 * resource {@link #close() is closed}.
	 */
	public OkioFileResource(FilePath path, AbstractFileSystem fileSystem, String label, AutoCloseable closeable) {
		this.path = path;
		this.fileSystem = fileSystem;
		this.label = label;
		this.closeable = closeable;
		this.lock = new Object();
	}
	
	@Override
	public ResourceMetadata getMetadata() {
		// No metadata is provided; this always returns null.
		return null;
	}
	
	@Override public FilePath getPath() {
		synchronized (lock) {
			if (closed) {
				throw new IllegalStateException("closed");
			}
			return path;
		}
	}
	
	@Override public FileSource getSource() {
		synchronized (lock) {
			if (closed) {
				throw new IllegalStateException("closed");
			}
			// The source is opened on first request and the same buffered instance is returned
			// afterwards, so all callers share one read position.
			BufferedFileSource openSource = this.source;
			if (openSource == null) {
				openSource = SourceUtils.buffer(fileSystem.source(path));
				this.source = openSource;
			}
			return openSource;
		}
	}
	
	@Override public void close() {
		synchronized (lock) {
			// closed is set first, so later access fails even if closing a resource below throws.
			closed = true;
			BufferedFileSource cachedSource = source;
			if (cachedSource != null) {
				try {
					cachedSource.close();
				} catch (RuntimeException rethrown) {
					throw rethrown;
				} catch (Exception ignored) {
				}
			}
			AutoCloseable cachedCloseable = closeable;
			if (cachedCloseable != null) {
				try {
					ConcatHelper.closeResource(cachedCloseable);
				} catch (RuntimeException rethrown) {
					throw rethrown;
				} catch (Exception ignored) {
				}
			}
		}
	}
	
	/**
	 * Not guarded by lock and still works after close.
	 */
	@Override public AbstractFileSystem getFileSystem() {
		return this.fileSystem;
	}
}
