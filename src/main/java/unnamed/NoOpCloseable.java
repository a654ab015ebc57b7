/*
 * A shared AutoCloseable whose close does nothing, for places that need a resource.
 */
package unnamed;

public final class NoOpCloseable implements AutoCloseable {
  public static final NoOpCloseable INSTANCE = new NoOpCloseable();

  @Override
  public final void close() {}
}
