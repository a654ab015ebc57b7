/*
 * Coroutine body that makes one blocking HTTP GET to the remote service, picks the request by
 * kind, and yields a Boolean. create makes a copy with the same kind and ids for a new
 * continuation, and invoke builds that copy and runs its invokeSuspend with Unit. Kinds 0, 1, 4
 * and 5 report whether the response body is non-empty; kinds 2 and 3 read a boolean field from the
 * JSON body. Any exception inside a request becomes false instead of propagating.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class FavoriteRequest extends SuspendLambda implements Function2 {

    // Selects which endpoint this request calls.
    public final byte kind;
    /**
     * First path segment of every request URL.
     */
    public final String $userId;
    /**
     * Second path segment, except for kind 1, which sends it as the user_id query value.
     */
    public final String $itemId;
    /**
     * Supplies the HTTP client used by every request.
     */
    public final ApiHolder $api;

    public FavoriteRequest(String str, String str2, ApiHolder apiHolder, Continuation2 continuation2, byte b) {
        super(2, continuation2);
        this.kind = b;
        this.$userId = str;
        this.$itemId = str2;
        this.$api = apiHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Any kind value above 4 maps to kind 5, matching the default branch of invokeSuspend.
        switch (this.kind) {
            case 0:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 0);
            case 1:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 1);
            case 2:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 2);
            case 3:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 3);
            case 4:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 4);
            default:
                return new FavoriteRequest(this.$userId, this.$itemId, this.$api, continuation2, (byte) 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation2 continuation2 = (Continuation2) obj2;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Each branch runs on a new copy from create, so this instance itself is never the
                // one that executes.
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
            case 1:
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
            case 2:
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
            case 3:
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
            case 4:
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
            default:
                return ((FavoriteRequest) create((CoroutineScope) obj, continuation2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                // Rethrows if the resumed value is a failure result; with the Unit argument passed
                // by invoke, nothing is thrown.
                ResultKt.throwOnFailure(obj);
                try {
                    String str2 = "https://www.social-app.example/listas/app_add_fav/" + this.$userId + "/" + this.$itemId;
                    RequestBuilder requestBuilder = new RequestBuilder((byte) 15);
                    requestBuilder.url(str2);
                    RequestWrapper requestWrapper = new RequestWrapper(requestBuilder);
                    HttpClient httpClient = this.$api.client;
                    // FirebasePerfOkHttpClient.execute runs the call synchronously while recording
                    // performance metrics, so this body blocks until the response arrives.
                    String body = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient, requestWrapper, false)).body.string();
                    // Success means only that the body had at least one character; its content is
                    // not inspected.
                    i = body.length() > 0 ? 1 : 0;
                } catch (Exception unused) {
                    i = 0;
                }
                return Boolean.valueOf(i != 0);
            case 1:
                ResultKt.throwOnFailure(obj);
                try {
                    String str3 = "https://www.social-app.example/usuarios/app_match_calculator_new/" + this.$userId;
                    String name = this.$itemId;
                    HttpUrl httpUrl = null;
                    try {
                        HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                        // If the builder rejects the URL, httpUrl stays null and kind 1 returns
                        // false without sending a request.
                        urlBuilder.parse(null, str3);
                        httpUrl = urlBuilder.build();
                    } catch (IllegalArgumentException unused2) {
                    }
                    if (httpUrl != null) {
                        HttpUrlBuilder newBuilder = httpUrl.newBuilder();
                        // The second id becomes the user_id query parameter, added after the
                        // user-id path segment.
                        newBuilder.addQueryParameter("user_id", name);
                        httpUrl = newBuilder.build();
                    }
                    if (httpUrl != null) {
                        RequestBuilder requestBuilder2 = new RequestBuilder((byte) 15);
                        requestBuilder2.url = httpUrl;
                        RequestWrapper requestWrapper2 = new RequestWrapper(requestBuilder2);
                        HttpClient httpClient2 = this.$api.client;
                        String body2 = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient2, requestWrapper2, false)).body.string();
                        i = body2.length() > 0 ? 1 : 0;
                    } else {
                        i = 0;
                    }
                } catch (Exception unused3) {
                    i = 0;
                }
                return Boolean.valueOf(i != 0);
            case 2:
                ResultKt.throwOnFailure(obj);
                try {
                    String str4 = "https://www.social-app.example/listas/app_fav_exist/" + this.$userId + "/" + this.$itemId;
                    RequestBuilder requestBuilder3 = new RequestBuilder((byte) 15);
                    requestBuilder3.url(str4);
                    RequestWrapper requestWrapper3 = new RequestWrapper(requestBuilder3);
                    HttpClient httpClient3 = this.$api.client;
                    String body3 = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient3, requestWrapper3, false)).body.string();
                    // An empty body gives false. A non-JSON body, or a favorito key that is
                    // missing or not boolean, throws JSONException, which the catch also turns
                    // into false.
                    return body3.length() > 0 ? Boolean.valueOf(new JSONObject(body3).getBoolean("favorito")) : Boolean.FALSE;
                } catch (Exception unused4) {
                    return Boolean.FALSE;
                }
            case 3:
                ResultKt.throwOnFailure(obj);
                try {
                    String str5 = "https://www.social-app.example/usuarios/app_me_pones_envi/" + this.$userId + "/" + this.$itemId;
                    RequestBuilder requestBuilder4 = new RequestBuilder((byte) 15);
                    requestBuilder4.url(str5);
                    RequestWrapper requestWrapper4 = new RequestWrapper(requestBuilder4);
                    HttpClient httpClient4 = this.$api.client;
                    String body4 = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient4, requestWrapper4, false)).body.string();
                    // Same rule as kind 2, reading the mePones key instead.
                    return body4.length() > 0 ? Boolean.valueOf(new JSONObject(body4).getBoolean("mePones")) : Boolean.FALSE;
                } catch (Exception unused5) {
                    return Boolean.FALSE;
                }
            case 4:
                ResultKt.throwOnFailure(obj);
                try {
                    // Uses a list path like kinds 0 and 2 and, like kind 0, checks only that the
                    // body is non-empty.
                    String str6 = "https://www.social-app.example/listas/app_delete_fav/" + this.$userId + "/" + this.$itemId;
                    RequestBuilder requestBuilder5 = new RequestBuilder((byte) 15);
                    requestBuilder5.url(str6);
                    RequestWrapper requestWrapper5 = new RequestWrapper(requestBuilder5);
                    HttpClient httpClient5 = this.$api.client;
                    String body5 = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient5, requestWrapper5, false)).body.string();
                    i = body5.length() > 0 ? 1 : 0;
                } catch (Exception unused6) {
                    i = 0;
                }
                return Boolean.valueOf(i != 0);
            // Reached for kind 5 and any other value; builds a user path from both ids and checks
            // only for a non-empty body.
            default:
                ResultKt.throwOnFailure(obj);
                try {
                    String str7 = "https://www.social-app.example/usuarios/app_visita/" + this.$userId + "/" + this.$itemId;
                    RequestBuilder requestBuilder6 = new RequestBuilder((byte) 15);
                    requestBuilder6.url(str7);
                    RequestWrapper requestWrapper6 = new RequestWrapper(requestBuilder6);
                    HttpClient httpClient6 = this.$api.client;
                    String body6 = FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient6, requestWrapper6, false)).body.string();
                    i = body6.length() > 0 ? 1 : 0;
                } catch (Exception unused7) {
                    i = 0;
                }
                return Boolean.valueOf(i != 0);
        }
    }
}
