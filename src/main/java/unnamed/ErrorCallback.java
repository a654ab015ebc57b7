/*
 * Callback that receives a failure together with an untyped priority object.
 */
package unnamed;

public interface ErrorCallback {
	
	void onError(Object priority, Throwable error);
	
}
