/*
 * Extends q21 with three zero-initialised long time fields; the constructor just forwards its
 * arguments.
 */
package unnamed;

public final class TimedTask extends q21 {
    public long startTime = 0;
    public long endTime = 0;
    public long lastTime = 0;
    public TimedTask(FilterSpec val,  ProducerScope2 val2) {
        super(val, val2);
    }
}
