/*
 * Runs one of twelve small coroutine bodies for the options screen, chosen by a byte index fixed
 * at construction. Five photo slots each have two steps: a start step that hides the slot's text,
 * shows a spinner placeholder and loads the user's image with a crossfade, and a finish step that
 * reloads the image plainly, puts a translucent gradient behind it and shows the text again. Index
 * 10 sends a logout request, and every other index opens the support chat. A caller builds an
 * instance, then invoke copies it through create with the new completion and runs invokeSuspend
 * once on that copy; no body suspends, so each run finishes inside that single call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import coil3.size.Precision;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.OptionsActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.databinding.ActivityOptionsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Arity 2 matches the scope and completion that invoke receives; one class serves all twelve
 * bodies, so create, invoke and invokeSuspend each switch on caseIndex.
 */
public final class LogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Even cases 0-8 start loading a photo slot, odd cases 1-9 finish a slot,
    // 10 logs out, anything else opens the support chat.
    public final byte caseIndex;
    /**
     * Supplies the view binding, resources, HTTP client and the context for starting the chat
     * screen; every body fetches the binding through getBinding again at each use.
     */
    public final OptionsActivity activity;
    /**
     * Appears twice in each image path, once as a folder segment and once as the file name, is the
     * logout query value, and is passed as conv_id to the chat screen.
     */
    public final String userToken;

    /**
     * Both constructors set the same three fields and differ only in parameter order, so whichever
     * one create picks gives an equal object; super(2, ...) declares the two arguments invoke
     * takes.
     */
    public LogoutCoroutine(String userToken, OptionsActivity activity, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.userToken = userToken;
        this.activity = activity;
    }
    public LogoutCoroutine(OptionsActivity activity, String userToken, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.userToken = userToken;
    }

    /**
     * Returns a fresh instance with the same activity and token but bound to completion, so a run
     * uses the continuation it was started with. Indices 0 to 10 are copied unchanged; any other
     * byte, including negatives since byte is signed, becomes 11, which invokeSuspend also routes
     * to its default branch. For example index 7 yields a copy with index 7, while -3 or 12 yields
     * index 11.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return switch (caseIndex) {
            case 0 -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 0);
            }
            case 1 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 1);
            }
            case 2 -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 2);
            }
            case 3 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 3);
            }
            case 4 -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 4);
            }
            case 5 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 5);
            }
            case 6 -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 6);
            }
            case 7 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 7);
            }
            case 8 -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 8);
            }
            case 9 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 9);
            }
            case 10 -> {
                yield new LogoutCoroutine(userToken, activity, completion, (byte) 10);
            }
            default -> {
                yield new LogoutCoroutine(activity, userToken, completion, (byte) 11);
            }
        };
    }

    /**
     * Starts a run. value must be a CoroutineScope and completion a Continuation, or the casts
     * throw ClassCastException. Even cases 0-8 pass on what invokeSuspend returned, which is the
     * handle from enqueue. All other cases drop that result and return Unit.
     */
    @Override
    public final Object invoke(Object value, Object completion) {

        // The casts are evaluated as create's arguments, so a wrong argument type throws
        // ClassCastException before any view or network call is touched.
        return switch (caseIndex) {
            case 0 -> {
                // Example: an index 0 instance started by a builder calls create with the scope
                // and completion, gets a copy with index 0, and returns the Disposable of that
                // copy's image request.
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            // The body still runs in full here; only its return value is replaced by Unit.
            case 1 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 3 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 5 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 7 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 9 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 10 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every branch starts with throwOnFailure, which rethrows the exception when result holds
        // a failed Result; through invoke the argument is Unit, so the check passes.
        return switch (caseIndex) {
            // Start step for slot 5. If getBinding returns null,
            // throwUninitializedPropertyAccessException throws, so the throw null after it is
            // never reached.
            case 0 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.getBinding();
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.textPendiente5.setVisibility(View.GONE);
                // The spinner is built on the activity context with a 15 px stroke and 30 px
                // radius in the disabled-status color, and started now so it already animates when
                // the loader shows it as placeholder.
                CircularProgressDrawable pdr = new CircularProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.setCenterRadius(30f);
                pdr.setColorSchemeColors(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                // The token is inserted as is, twice: with token abc the path ends
                // getToken/abc/large/C/abc.jpg.
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage5;
                // Uses the app-wide Coil loader for the view's context; the request targets the
                // ImageView, so the loader sets the result on it when the load completes.
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                ImageRequests_androidKt.placeholder(rb, pdr);
                // EXACT requires the decoded image to match the requested size rather than a near
                // one, and the crossfade from the placeholder lasts 700 ms.
                rb.precision(Precision.EXACT);
                ImageRequests_androidKt.crossfade(rb, 700);
                // enqueue starts the load asynchronously and returns its Disposable at once, which
                // invoke then hands back to its caller.
                yield il.enqueue(rb.build());
            }
            // Finish step for slot 5: a second request for the same path, with no placeholder,
            // crossfade or precision set, so the loader's defaults apply.
            case 1 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage5;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                il.enqueue(rb.build());
                // These lines run as soon as enqueue returns, not when the image arrives, so the
                // background and alpha change while the load may still be in progress.
                ActivityOptionsBinding backgroundBinding = activity.getBinding();
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.myImage5;
                // gradient_profile replaces the view's background and is drawn behind the image;
                // 0.4 alpha dims image and background alike, and no start step resets alpha, so
                // the slot stays at 0.4 unless other code changes it.
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.getBinding();
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Showing the text reverses what the start step for this slot hid.
                overlayBinding.textPendiente5.setVisibility(View.VISIBLE);
                yield Unit.INSTANCE;
            }
            // Same steps as case 0, for textPendiente2 and myImage2.
            case 2 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.getBinding();
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.textPendiente2.setVisibility(View.GONE);
                CircularProgressDrawable pdr = new CircularProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.setCenterRadius(30f);
                pdr.setColorSchemeColors(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage2;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                ImageRequests_androidKt.placeholder(rb, pdr);
                rb.precision(Precision.EXACT);
                ImageRequests_androidKt.crossfade(rb, 700);
                yield il.enqueue(rb.build());
            }
            // Finish step for slot 2, the same sequence as case 1 on myImage2 and textPendiente2.
            case 3 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage2;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.getBinding();
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.myImage2;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.getBinding();
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.textPendiente2.setVisibility(View.VISIBLE);
                yield Unit.INSTANCE;
            }
            // Start step for slot 3, the case 0 sequence on textPendiente3 and myImage3.
            case 4 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.getBinding();
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.textPendiente3.setVisibility(View.GONE);
                CircularProgressDrawable pdr = new CircularProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.setCenterRadius(30f);
                pdr.setColorSchemeColors(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage3;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                ImageRequests_androidKt.placeholder(rb, pdr);
                rb.precision(Precision.EXACT);
                ImageRequests_androidKt.crossfade(rb, 700);
                yield il.enqueue(rb.build());
            }
            // Finish step for slot 3 on myImage3 and textPendiente3.
            case 5 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage3;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.getBinding();
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.myImage3;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.getBinding();
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.textPendiente3.setVisibility(View.VISIBLE);
                yield Unit.INSTANCE;
            }
            // Start step for slot 4 on textPendiente4 and myImage4.
            case 6 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.getBinding();
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.textPendiente4.setVisibility(View.GONE);
                CircularProgressDrawable pdr = new CircularProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.setCenterRadius(30f);
                pdr.setColorSchemeColors(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage4;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                ImageRequests_androidKt.placeholder(rb, pdr);
                rb.precision(Precision.EXACT);
                ImageRequests_androidKt.crossfade(rb, 700);
                yield il.enqueue(rb.build());
            }
            // Finish step for slot 4 on myImage4 and textPendiente4.
            case 7 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage4;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.getBinding();
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.myImage4;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.getBinding();
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.textPendiente4.setVisibility(View.VISIBLE);
                yield Unit.INSTANCE;
            }
            // Start step for the slot with unnumbered views, textPendiente and myImage.
            case 8 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.getBinding();
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.textPendiente.setVisibility(View.GONE);
                CircularProgressDrawable pdr = new CircularProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.setCenterRadius(30f);
                pdr.setColorSchemeColors(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                ImageRequests_androidKt.placeholder(rb, pdr);
                rb.precision(Precision.EXACT);
                ImageRequests_androidKt.crossfade(rb, 700);
                yield il.enqueue(rb.build());
            }
            // Finish step for the unnumbered slot, myImage and textPendiente.
            case 9 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = "https://www.photo-host.example/images/getToken/" + userToken + "/large/C/" + userToken + ".jpg";
                ActivityOptionsBinding imageBinding = activity.getBinding();
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.myImage;
                ImageLoader il = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder rb = new ImageRequest.Builder(imageView.getContext());
                rb.data(imageUrl);
                ImageRequests_androidKt.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.getBinding();
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.myImage;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.getBinding();
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.textPendiente.setVisibility(View.VISIBLE);
                yield Unit.INSTANCE;
            }
            // Logout: any exception while building or executing the request is caught and printed,
            // so this branch returns Unit whether the server was reached, answered with an error,
            // or not.
            case 10 -> {
                ResultKt.throwOnFailure(result);
                try {
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    urlBuilder.scheme("https");
                    urlBuilder.host("www.photo-host.example");
                    // addPathSegments splits on the slash, giving two path segments.
                    urlBuilder.addPathSegments("usuarios/app_logout_new");
                    // addQueryParameter percent-encodes the token, and the request is a plain GET
                    // with no body.
                    urlBuilder.addQueryParameter("user_token", userToken);
                    HttpUrl url = urlBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.get();
                    Request httpRequest = requestBuilder.build();
                    OkHttpClient client = activity.getHttpClient();
                    // execute blocks the calling thread until the response arrives, and the
                    // Firebase Performance wrapper records the call around it; the client comes
                    // from the activity.
                    Response execute = FirebasePerfOkHttpClient.execute(client.newCall(httpRequest));
                    // For a 2xx status the body is read to a string, which consumes and closes it.
                    if (execute.isSuccessful()) {
                        execute.body().string().length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yield Unit.INSTANCE;
            }
            // Any other index opens the chat screen with the support contact: its nickname comes
            // from a string resource, both thumbnails point to the same image path, and its status
            // is given as Online.
            default -> {
                ResultKt.throwOnFailure(result);
                var indent = new Intent(activity, (Class<?>) ChatRoomActivity.class);
				indent.putExtra("message_nickname", activity.getResources().getString(R.string.txtsoptec));
				indent.putExtra("message_image_thumb", "/images/getToken/SUPPORT_USER_TOKEN/large/C/SUPPORT_USER_TOKEN.png");
				indent.putExtra("message_large_thumb", "/images/getToken/SUPPORT_USER_TOKEN/large/C/SUPPORT_USER_TOKEN.png");
				indent.putExtra("message_status", "Online");
				// The user's own token becomes conv_id, and every extra is passed as a string.
				indent.putExtra("conv_id", userToken);
				indent.putExtra("message_dest", "2");
                // The launch is started from the activity context, so no new-task flag is set, and
                // the branch returns Unit right after the request to start it.
                activity.startActivity(indent);
                yield Unit.INSTANCE;
            }
        };
    }
}
