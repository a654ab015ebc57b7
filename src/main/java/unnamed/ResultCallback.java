/*
 * Callback that receives a FilterSpec together with the ResultSink to deliver into.
 */
package unnamed;

public interface ResultCallback {
	
	void onResult(FilterSpec paramDescription, ResultSink pConsumer);
	
}
