/*
 * Records one pointer's current and previous sample: time, position and pressed state, with
 * pressure for the current sample only, plus an optional set of historical samples. Every field
 * except historical is fixed at construction. toString wraps the id and both positions in w03 and
 * tt2 objects, so their toString decides that text.
 */
package unnamed;

public final class IndirectPointerInputChange
{
    public final long pointerId;
    public final long uptimeMillis;
    /**
     * Held as a long and printed through tt2, as is previousPosition.
     */
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    /**
     * The constructor leaves this null; while unset, toString prints fx0.d in its place.
     */
    public HistoricalMotionSamples historical;
    
    public IndirectPointerInputChange(final long pointerId, final long uptimeMillis, final long position, final boolean pressed, final float pressure, final long previousUptimeMillis, final long previousPosition, final boolean previousPressed) {
        this.pointerId = pointerId;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
    }
    
   @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("IndirectPointerInputChange(id=");
        sb.append(new w03(this.pointerId));
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", position=");
        sb.append(new tt2(this.position));
        sb.append(", pressed=");
        sb.append(this.pressed);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", previousUptimeMillis=");
        sb.append(this.previousUptimeMillis);
        sb.append(", previousPosition=");
        sb.append(new tt2(this.previousPosition));
        sb.append(", previousPressed=");
        sb.append(this.previousPressed);
        sb.append(", historical=");
        final HistoricalMotionSamples historical = this.historical;
        sb.append(historical != null ? historical : fx0.d);
        sb.append(", isConsumed=");
        // isConsumed is printed as false in every case, since no field holds it.
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
