/*
 * Coroutine body with two modes chosen by kind. Kind 0 reads the input string as a server reply
 * and posts true or false to the view model's safeContentResult LiveData. Kind 1 sends the input
 * as the safe_content value of a profile update request to a fixed address, then closes the
 * response. invoke builds a fresh copy through create with the same input, view model and kind,
 * and runs its invokeSuspend at once.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.Xtudr;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SafeContentUploadTask extends SuspendTask implements BinaryFunction {
	
	public final String input;
	public final VisitStatsViewModel repository;
	public final byte kind;
	
	public SafeContentUploadTask(String str, VisitStatsViewModel vsViewModel, ContinuationRef c, byte b) {
		super(2, c);
		this.kind = b;
		this.input = str;
		this.repository = vsViewModel;
	}
	
	@Override public Object invokeSuspend(Object obj) {
		final UnitResult unit = UnitResult.INSTANCE;
		if (this.kind == 0) {
			MutableLiveData mutableLiveData = repository.safeContentResult;
			// The resumed value is passed through throwOnFailure before any work.
			MessagesFragment.throwOnFailure(obj);
			
			// An empty reply skips parsing and posts false. Examples: a reply of
			// {"respuesta":true} posts true, while [1] passes the first check but fails the object
			// parse below, so it posts false.
			if (input.length() > 0) {
				// Anything that is neither a JSON object nor a JSON array counts as a failed reply
				try {
					new JSONObject(input);
				} catch (JSONException e) {
					try {
						new JSONArray(input);
					} catch (JSONException e2) {
						mutableLiveData.postValue(Boolean.FALSE);
						
						return unit;
					}
				}
				
				// The reply is parsed again as an object. A reply that is a valid array, or an
				// object with a missing or non-boolean respuesta key, throws JSONException and
				// posts false.
				try {
					boolean z = new JSONObject(input).getBoolean("respuesta");
					mutableLiveData.postValue(Boolean.valueOf(z));
				} catch (JSONException e) {
					mutableLiveData.postValue(Boolean.FALSE);
				}
				
				return unit;
			}
			
			mutableLiveData.postValue(Boolean.FALSE);
			return unit;
		}
		
		MessagesFragment.throwOnFailure(obj);
		WebUrl parse = null;
		WebUrl baseUrl = null;
		HttpResponse response;
		try {
			try {
				UrlBuilder urlBuilder = new UrlBuilder();
				urlBuilder.parse(null, "https://www.service.example/usuarios/app_update_profile_new");
				// If the fixed address fails to parse, baseUrl stays null and the task returns
				// without sending anything.
				baseUrl = urlBuilder.build();
			} catch (IllegalArgumentException e) {
				// An unparsable address leaves the URL null
			}
			if (baseUrl != null) {
				UrlBuilder queryBuilder = baseUrl.newBuilder();
				// The query carries the user token from preferenceStore, then type=safe_content,
				// then the raw input as value.
				queryBuilder.addQueryParameter("user_token", Xtudr.preferenceStore.getUserToken());
				queryBuilder.addQueryParameter("type", "safe_content");
				queryBuilder.addQueryParameter("value", input);
				parse = queryBuilder.build();
			}
			
			if (parse == null) {
				return unit;
			}
			
			RequestBuilder requestBuilder = new RequestBuilder((byte) 15);
			requestBuilder.url = parse;
			HttpRequest request = new HttpRequest(requestBuilder);
			HttpClient client = repository.okHolder;
			// Executes the call on the current thread through the Firebase Performance OkHttp
			// wrapper. Any exception raised up to this point is printed and ends the task.
			response = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false));
		} catch (Exception e) {
			e.printStackTrace();
			return unit;
		}
		
		try {
			boolean successful = response.isSuccessful;
		} catch (Throwable th) {
			try {
				ResourceMetadata.closeFinally(response, th);
				throw th;
			} catch (Exception e) {
				e.printStackTrace();
				return unit;
			}
		}
		
		try {
			// The response is closed whether or not it succeeded; a failure while closing is only
			// printed.
			response.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unit;
	}
	
	/**
	 * Both kinds take the same path. A new task from create runs with UnitResult as its resumed
	 * value, and UnitResult is returned.
	 */
	@Override public final Object invoke(Object obj, Object obj2) {
		final UnitResult unit = UnitResult.INSTANCE;
		if (this.kind == 0) {
			((SafeContentUploadTask) create((CoroutineScope) obj, (ContinuationRef) obj2)).invokeSuspend(unit);
			return unit;
		}
		((SafeContentUploadTask) create((CoroutineScope) obj, (ContinuationRef) obj2)).invokeSuspend(unit);
		return unit;
	}
	
	/**
	 * Copies input, view model and kind into a new task bound to the given continuation; the scope
	 * argument is not used.
	 */
	@Override
	public final ContinuationRef create(Object obj, ContinuationRef c) {
		if (this.kind == 0) {
			return new SafeContentUploadTask(input, repository, c, (byte) 0);
		}
		return new SafeContentUploadTask(input, repository, c, (byte) 1);
	}
}
