/*
 * A single coroutine body class that performs one of six user-related actions chosen by mode, with
 * the argument string supplying a user id, a token or JSON text. create copies the task with a new
 * continuation, invoke runs that copy, and invokeSuspend does the work. Modes 0, 1, 3, 4 and 5
 * send a request to fixed usuarios paths and ignore any exception, while mode 2 parses the
 * argument as a JSON array of GridUser and returns it as a list. No branch suspends, so each
 * finishes within one invokeSuspend call.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.model.GridUser;
import com.obratia.xtudrandroid.model.GsonHolder;
import com.obratia.xtudrandroid.model.OkHolder;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class UserRequestTask extends SuspendLambda implements Function2 {
    /** Selects which request this task performs. */
    public final byte mode;
    public final String argument;

    public UserRequestTask(String str, Continuation continuation, byte mode) {
        // The value 2 sets the lambda's arity, matching the scope and continuation that invoke
        // receives.
        super(2, continuation);
        this.mode = mode;
        this.argument = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte mode = this.mode;
        String str = this.argument;
        // Modes above 4 become 5 in the copy, and invokeSuspend sends 5 and any other unmatched
        // value to its default branch.
        switch (mode) {
            case 0:
                return new UserRequestTask(str, continuation, (byte) 0);
            case 1:
                return new UserRequestTask(str, continuation, (byte) 1);
            case 2:
                return new UserRequestTask(str, continuation, (byte) 2);
            case 3:
                return new UserRequestTask(str, continuation, (byte) 3);
            case 4:
                return new UserRequestTask(str, continuation, (byte) 4);
            default:
                return new UserRequestTask(str, continuation, (byte) 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call runs a fresh copy built by create. Only mode 2 returns invokeSuspend's result,
        // the parsed list; every other mode discards its result and returns Unit.
        switch (mode) {
            case 0:
                ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 3:
                ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((UserRequestTask) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.argument;
        switch (mode) {
            case 0:
                // throwOnFailure rethrows when the coroutine was resumed with a failure result, so
                // no request is built in that case.
                ResultKt.throwOnFailure(obj);
                try {
                    // Uses a newly created client and puts the argument straight into the
                    // usuarios/app_descativar path.
                    HttpClient httpClient = new HttpClient();
                    HttpUrlBuilder httpUrlBuilder = new HttpUrlBuilder();
                    httpUrlBuilder.scheme("https");
                    httpUrlBuilder.host("www.service.example");
                    httpUrlBuilder.addPathSegments("usuarios/app_descativar/" + str);
                    HttpUrl httpUrl = httpUrlBuilder.build();
                    RequestBuilder requestBuilder = new RequestBuilder((byte) 15);
                    requestBuilder.url = httpUrl;
                    RequestWrapper requestWrapper = new RequestWrapper(requestBuilder);
                    // The response body is read in full as a string and its length is discarded.
                    // Any exception in building, sending or reading is caught, and Unit is still
                    // returned.
                    FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient, requestWrapper, false)).body.string().length();
                } catch (Exception ignored) {
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                try {
                    HttpClient httpClient2 = new HttpClient();
                    HttpUrlBuilder httpUrlBuilder2 = new HttpUrlBuilder();
                    httpUrlBuilder2.scheme("https");
                    httpUrlBuilder2.host("www.service.example");
                    // Same flow as mode 0 against the usuarios/app_borrar path, again with a new
                    // client and the argument appended to the path.
                    httpUrlBuilder2.addPathSegments("usuarios/app_borrar/" + str);
                    HttpUrl httpUrl2 = httpUrlBuilder2.build();
                    RequestBuilder requestBuilder2 = new RequestBuilder((byte) 15);
                    requestBuilder2.url = httpUrl2;
                    RequestWrapper requestWrapper2 = new RequestWrapper(requestBuilder2);
                    FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient2, requestWrapper2, false)).body.string().length();
                } catch (Exception ignored) {
                }
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Parses the argument itself, not a server response, using the shared GsonHolder
                // instance. A null parse result raises an error through IllegalStateKt.error, and
                // malformed JSON is not caught in this branch.
                GridUser[] gridUsers = GsonHolder.INSTANCE.getInstance().fromJson(str, GridUser[].class);
                if (gridUsers != null) {
                    list = ArraysKt.toList(gridUsers);
                } else {
                    IllegalStateKt.error("Respuesta de favoritos no válida");
                    list = null;
                }
                return list;
            case 3:
                ResultKt.throwOnFailure(obj);
                try {
                    // Unlike the other request modes, this one reuses the shared client from
                    // OkHolder. It sends the id as the user_id query parameter and closes the
                    // response without reading its body.
                    HttpUrlBuilder httpUrlBuilder3 = new HttpUrlBuilder();
                    httpUrlBuilder3.scheme("https");
                    httpUrlBuilder3.host("www.service.example");
                    httpUrlBuilder3.addPathSegments("usuarios/app_match_megacalc_new/");
                    httpUrlBuilder3.addQueryParameter("user_id", str);
                    HttpUrl httpUrl3 = httpUrlBuilder3.build();
                    RequestBuilder requestBuilder3 = new RequestBuilder((byte) 15);
                    requestBuilder3.url = httpUrl3;
                    RequestWrapper requestWrapper3 = new RequestWrapper(requestBuilder3);
                    HttpClient httpClient3 = OkHolder.INSTANCE.getInstance();
                    FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient3, requestWrapper3, false)).close();
                } catch (Exception ignored) {
                }
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                try {
                    HttpClient httpClient4 = new HttpClient();
                    HttpUrlBuilder httpUrlBuilder4 = new HttpUrlBuilder();
                    httpUrlBuilder4.scheme("https");
                    httpUrlBuilder4.host("www.service.example");
                    // Mode 4 and the default branch target the same usuarios/app_logout_new path
                    // with the token as user_token; this branch adds the path one segment at a
                    // time.
                    httpUrlBuilder4.addPathSegment("usuarios");
                    httpUrlBuilder4.addPathSegment("app_logout_new");
                    httpUrlBuilder4.addQueryParameter("user_token", str);
                    HttpUrl httpUrl4 = httpUrlBuilder4.build();
                    RequestBuilder requestBuilder4 = new RequestBuilder((byte) 15);
                    requestBuilder4.url = httpUrl4;
                    RequestWrapper requestWrapper4 = new RequestWrapper(requestBuilder4);
                    FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient4, requestWrapper4, false)).body.string().length();
                } catch (Exception ignored) {
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                try {
                    HttpClient httpClient5 = new HttpClient();
                    HttpUrlBuilder httpUrlBuilder5 = new HttpUrlBuilder();
                    httpUrlBuilder5.scheme("https");
                    httpUrlBuilder5.host("www.service.example");
                    // Here the same two-segment path is passed as one string, and the rest matches
                    // mode 4, including reading the body and ignoring any exception.
                    httpUrlBuilder5.addPathSegments("usuarios/app_logout_new");
                    httpUrlBuilder5.addQueryParameter("user_token", str);
                    HttpUrl httpUrl5 = httpUrlBuilder5.build();
                    RequestBuilder requestBuilder5 = new RequestBuilder((byte) 15);
                    requestBuilder5.url = httpUrl5;
                    RequestWrapper requestWrapper5 = new RequestWrapper(requestBuilder5);
                    FirebasePerfOkHttpClient.execute(new HttpCall2(httpClient5, requestWrapper5, false)).body.string().length();
                } catch (Exception ignored) {
                }
                return unit;
        }
    }
}
