/*
 * Marker type: extends BaseTask without adding any members.
 */
package unnamed;

public interface SharedTask extends BaseTask {
}
