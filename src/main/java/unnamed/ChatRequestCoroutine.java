/*
 * Runs one of eight backend requests for a sender/recipient pair inside a coroutine, chosen by
 * stateIndex. invoke asks create for a fresh copy with the same index and the new continuation,
 * then calls that copy's invokeSuspend with Unit. invokeSuspend builds a request, executes it
 * synchronously on the repository's client through FirebasePerfOkHttpClient.execute, and turns the
 * body into the case's result: parsed messages, a user_read string, a Boolean, a media List, a
 * JSONObject or parsed user data. Most failures end in a fallback value (a cached file, "false",
 * FALSE or EmptyResults.EMPTY) rather than an exception.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.obratia.xtudrandroid.Xtudr;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ChatRequestCoroutine extends DelegatingFunction implements Function2 {
    /**
     * Selects which request this instance performs; create and invoke carry it over, so a copy
     * runs the same case.
     */
    public final byte stateIndex;
    public final String senderId;
    public final String recipientId;
    public final ChatRepository repository;

    /**
     * Arity 2 matches Function2: the coroutine scope and the continuation.
     */
    public ChatRequestCoroutine(String senderId, String recipientId, ChatRepository repository, Continuation2 continuation, byte stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.repository = repository;
    }

    @Override // unnamed.DelegatingFunction
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The scope argument is not stored; only the continuation changes. Any index above 6
        // becomes 7, which invokeSuspend handles in its default branch.
        switch (stateIndex) {
            case 0:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 0);
            case 1:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 1);
            case 2:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 2);
            case 3:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 3);
            case 4:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 4);
            case 5:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 5);
            case 6:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 6);
            default:
                return new ChatRequestCoroutine(senderId, recipientId, repository, continuation, (byte) 7);
        }
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing: a fresh copy bound to the given continuation is
        // created and run at once with Unit as the resume value.
        byte b = stateIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (b) {
            case 0:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 1:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 2:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 3:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 4:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 5:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 6:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                return ((ChatRequestCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override // unnamed.DelegatingFunction
    public final Object invokeSuspend(Object obj) {
        // Cases 0, 3 and the default return this unchanged when nothing was parsed.
        Object result = EmptyResults.EMPTY;
        switch (stateIndex) {
            case 0:
                // This check sits outside the try in every case, so anything it throws reaches the
                // caller instead of a fallback.
                ResultUtils.throwOnFailure(obj);
                try {
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl("https://www.chatservice.example/conversaciones/app_ultimos_android_todos/" + senderId + "/" + recipientId);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    HttpResponse response = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false));
                    // Only a successful, non-empty response is parsed; an unsuccessful or empty
                    // one falls through to the cached file below.
                    if (response.successful) {
                        String body = response.body.string();
                        if (body.length() > 0) {
                            return repository.parseMessages(body);
                        }
                    }
                    // fall back to the locally cached conversation
                    Xtudr.Companion.getClass();
                    File filesDir = ContextProvider.getContext().getFilesDir();
                    // The cache name depends only on recipientId; recipient 42 reads chat-42.json
                    // from the app's files directory, and a missing file leaves result as EMPTY.
                    String fileName = "chat-" + recipientId + ".json";
                    File file = new File(filesDir, fileName);
                    if (file.exists()) {
                        result = repository.parseMessages(FileUtils.readText(file));
                    }
                } catch (Exception e) {
                    // The catch repeats the same cache lookup, but an exception thrown while
                    // reading or parsing the file here propagates to the caller.
                    Xtudr.Companion.getClass();
                    File filesDir = ContextProvider.getContext().getFilesDir();
                    String fileName = StringUtils.concat("chat-", recipientId, ".json");
                    File file = new File(filesDir, fileName);
                    if (file.exists()) {
                        result = repository.parseMessages(FileUtils.readText(file));
                    }
                }
                return result;
            case 1:
                ResultUtils.throwOnFailure(obj);
                try {
                    String url = "https://www.chatservice.example/conversaciones/app_last_read/" + senderId + "/" + recipientId;
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    // Unlike case 0, there is no success check: any non-empty body is parsed as
                    // JSON.
                    String body = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string();
                    if (body.length() > 0) {
                        // JSONObject.getString throws when the key is missing; the catch then
                        // leads to the "false" string.
                        String userRead = new JSONObject(body).getString("user_read");
                        userRead.getClass();
                        return userRead;
                    }
                } catch (Exception e) {
                }
                // The string "false", not a Boolean, is returned for an empty body or any error.
                return "false";
            case 2: {
                ResultUtils.throwOnFailure(obj);
                WebUrl baseUrl = null;
                WebUrl url = null;
                Boolean entered;
                try {
                    try {
                        WebUrlBuilder urlBuilder = new WebUrlBuilder();
                        // An IllegalArgumentException from parsing or building leaves baseUrl
                        // null, so no request is made and the result is FALSE.
                        urlBuilder.parse(null, "https://www.chatservice.example/conversaciones/app_entrada_conv_new");
                        baseUrl = urlBuilder.build();
                    } catch (IllegalArgumentException e) {
                    }
                    if (baseUrl != null) {
                        WebUrlBuilder urlBuilder = baseUrl.newBuilder();
                        // These ids travel as query parameters rather than path segments as in the
                        // other cases.
                        urlBuilder.addQueryParameter("fromId", senderId);
                        urlBuilder.addQueryParameter("toId", recipientId);
                        url = urlBuilder.build();
                    }
                    if (url != null) {
                        RequestBuilder builder = new RequestBuilder((byte) 15);
                        builder.httpUrl = url;
                        HttpRequest request = new HttpRequest(builder);
                        HttpClient client = repository.client;
                        client.getClass();
                        // True when the body is non-empty, whatever its content or status code.
                        entered = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string().length() > 0;
                    } else {
                        entered = Boolean.FALSE;
                    }
                } catch (Exception e) {
                    entered = Boolean.FALSE;
                }
                return entered;
            }
            case 3: {
                ResultUtils.throwOnFailure(obj);
                WebUrl baseUrl = null;
                WebUrl url = null;
                try {
                    try {
                        WebUrlBuilder urlBuilder = new WebUrlBuilder();
                        urlBuilder.parse(null, "https://www.chatservice.example/conversaciones/app_media_destinatario_new2");
                        baseUrl = urlBuilder.build();
                    } catch (IllegalArgumentException e) {
                    }
                    if (baseUrl != null) {
                        WebUrlBuilder urlBuilder = baseUrl.newBuilder();
                        urlBuilder.addQueryParameter("user_id", senderId);
                        urlBuilder.addQueryParameter("destinatario_id", recipientId);
                        url = urlBuilder.build();
                    }
                    if (url != null) {
                        RequestBuilder builder = new RequestBuilder((byte) 15);
                        builder.httpUrl = url;
                        HttpRequest request = new HttpRequest(builder);
                        HttpClient client = repository.client;
                        client.getClass();
                        String body = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string();
                        if (body.length() > 0) {
                            Object parsed;
                            try {
                                Type type = new MediaListTypeToken().getType();
                                type.getClass();
                                // A parse failure is wrapped in a ResultFailure instead of thrown,
                                // so it can be told apart below.
                                parsed = (List) repository.gson.fromJson(body, type);
                            } catch (Throwable t) {
                                parsed = new ResultFailure(t);
                            }
                            // A failed parse leaves result as EMPTY; a successful one replaces it
                            // with the parsed list.
                            result = (List) (ResultValue.exceptionOrNull(parsed) != null ? result : parsed);
                        }
                    }
                } catch (Exception e) {
                }
                return result;
            }
            case 4: {
                ResultUtils.throwOnFailure(obj);
                Boolean marked;
                try {
                    String url = "https://www.chatservice.example/conversaciones/message_read/" + senderId + "/" + recipientId;
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    // Same rule as case 2: any non-empty body counts as success, and any exception
                    // gives FALSE.
                    marked = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string().length() > 0;
                } catch (Exception e) {
                    marked = Boolean.FALSE;
                }
                return marked;
            }
            case 5: {
                ResultUtils.throwOnFailure(obj);
                Boolean marked;
                try {
                    // Differs from case 4 only in the endpoint path.
                    String url = "https://www.chatservice.example/conversaciones/app_message_read_all/" + senderId + "/" + recipientId;
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    marked = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string().length() > 0;
                } catch (Exception e) {
                    marked = Boolean.FALSE;
                }
                return marked;
            }
            case 6: {
                ResultUtils.throwOnFailure(obj);
                Object messageData;
                try {
                    String url = "https://www.chatservice.example/usuarios/app_message_data_v3/" + senderId + "/" + recipientId;
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    String body = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string();
                    // The return type varies: a JSONObject for a non-empty body, otherwise FALSE;
                    // malformed JSON throws and is also turned into FALSE.
                    messageData = body.length() > 0 ? new JSONObject(body) : Boolean.FALSE;
                } catch (Exception e) {
                    messageData = Boolean.FALSE;
                }
                return messageData;
            }
            default:
                ResultUtils.throwOnFailure(obj);
                try {
                    String url = "https://www.chatservice.example/usuarios/app_user_data_android/" + senderId + "/" + recipientId;
                    RequestBuilder builder = new RequestBuilder((byte) 15);
                    builder.setUrl(url);
                    HttpRequest request = new HttpRequest(builder);
                    HttpClient client = repository.client;
                    client.getClass();
                    String body = FirebasePerfOkHttpClient.execute(new HttpCall(client, request, false)).body.string();
                    if (body.length() > 0) {
                        Type type = new UserDataTypeToken().getType();
                        type.getClass();
                        // Uses a fresh Gson rather than repository.gson; a null parse result makes
                        // getClass throw, which the catch turns into an EMPTY result.
                        Object parsed = new Gson().fromJson(body, type);
                        parsed.getClass();
                        result = parsed;
                    }
                } catch (Exception e) {
                }
                return result;
        }
    }
}
