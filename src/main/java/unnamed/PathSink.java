/*
 * Receiver for path commands: arcs, line segments, and begin, close, flush and end calls.
 */
package unnamed;

public interface PathSink {
    void addArc(float x, float y, float radius, float startAngle, AlertDialogBuilder builder);

    void lineTo(float x, float y);

    void begin();

    void close();

    void flush();

    void end();
}
