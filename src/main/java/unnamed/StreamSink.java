/*
 * Marker interface that extends Sink and adds no members of its own.
 */
package unnamed;

public interface StreamSink extends Sink {
}
