/*
 * Marker interface joining StreamType and Content with no members of its own.
 */
package unnamed;

public interface CombinedStreamType extends StreamType, Content {
}
