/*
 * Supplies a Receiver on request through its single method, provideSource.
 */
package unnamed;

public abstract interface SourceProvider {
    public abstract Receiver provideSource();
}
