/*
 * Declares a Map that is also a MappedMarker and exposes its target object.
 */
package unnamed;

import java.util.Map;

public interface MapWithSource extends Map, MappedMarker {
    Object getTarget();
}
