/*
 * Interface for a stack frame that exposes its caller frame and its StackTraceElement.
 */
package unnamed;

public interface StackFrameInfo {
	StackFrameInfo getCallerFrame();

	StackTraceElement getStackTraceElement();
}
