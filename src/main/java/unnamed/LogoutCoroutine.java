package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.OptionsActivity;
import com.obratia.xtudrandroid.R;

import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend lambda whose action is chosen by caseIndex. Every instance carries the same two
 * inputs, the options activity and the user token, whichever constructor built it.
 */
public final class LogoutCoroutine extends SuspendLambda implements Function2 {
    // Even cases 0-8 start loading a photo slot, odd cases 1-9 finish a slot,
    // 10 logs out, anything else opens the support chat.
    public final byte caseIndex;
    public final OptionsActivity activity;
    public final String userToken;

    public LogoutCoroutine(String userToken, OptionsActivity activity, Continuation2 continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.userToken = userToken;
        this.activity = activity;
    }
    /**
     * This constructor sets the same fields as the one above, so both overloads give the same
     * state. Only the parameter order differs.
     */
    public LogoutCoroutine(OptionsActivity activity, String userToken, Continuation2 continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.userToken = userToken;
    }

    /**
     * Builds a fresh instance for a new run with the same activity, token and case. Any caseIndex
     * outside 0-10 becomes 11, and invokeSuspend still routes 11 to the support chat branch.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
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
     * Starts a run. value must be a CoroutineScope and completion a Continuation2, or the casts
     * throw ClassCastException. Even cases 0-8 pass on what invokeSuspend returned, which is the
     * handle from enqueue. All other cases drop that result and return Unit.
     */
    @Override
    public final Object invoke(Object value, Object completion) {

        return switch (caseIndex) {
            case 0 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 1 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 3 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 5 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 7 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                yield ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            }
            case 9 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 10 -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> {
                ((LogoutCoroutine) create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
        };
    }

    /**
     * Each branch first rethrows a failed resume result. The photo branches read activity.binding
     * again before each use and throw if it has not been set yet.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        return switch (caseIndex) {
            case 0 -> {
                ResultKt.throwOnFailure(result);
                // Cases and photo slots do not line up in order: 0/1 drive slot 5, 2/3 slot 2, 4/5
                // slot 3, 6/7 slot 4 and 8/9 slot 1. Keep this table in step when a slot is added
                // or moved.
                ActivityOptionsBinding hideBinding = activity.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the overlay leaves the layout while the photo loads. The
                // matching odd case brings it back with 0, which is View.VISIBLE.
                hideBinding.photoOverlay5.setVisibility(8);
                // This spinner is the placeholder until the image arrives. It is started before
                // the request is built, so it is already turning when shown.
                ProgressDrawable pdr = new ProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.prepare();
                pdr.setColor(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                // The token fills both path positions. For a token "abc" the URL ends in
                // "/getToken/abc/large/C/abc.jpg". Every slot loads this same URL.
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage5;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                ImageRequestBuilders.placeholder(rb, pdr);
                // Precision, defaults and crossfade are set only here in the even cases. The odd
                // cases build a plain request without them.
                rb.precision = Precision.FILL;
                ImageRequestBuilders.applyDefaults(rb);
                rb.crossfade(700);
                // The load runs asynchronously, so this branch returns before the image is shown.
                yield il.enqueue(rb.build());
            }
            case 1 -> {
                ResultKt.throwOnFailure(result);
                // Reloads the same URL with no placeholder, then dims the view and shows the
                // overlay. Nothing waits for the load, so the overlay can appear before the image
                // does.
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage5;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.photoImage5;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                // Alpha applies to the whole view, so the loaded image is faded to 0.4 along with
                // the gradient background.
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.binding;
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.photoOverlay5.setVisibility(0);
                yield Unit.INSTANCE;
            }
            // Same steps as case 0, for photoOverlay2 and photoImage2.
            case 2 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.photoOverlay2.setVisibility(8);
                ProgressDrawable pdr = new ProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.prepare();
                pdr.setColor(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage2;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                ImageRequestBuilders.placeholder(rb, pdr);
                rb.precision = Precision.FILL;
                ImageRequestBuilders.applyDefaults(rb);
                rb.crossfade(700);
                yield il.enqueue(rb.build());
            }
            // Same steps as case 1, for slot 2.
            case 3 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage2;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.photoImage2;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.binding;
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.photoOverlay2.setVisibility(0);
                yield Unit.INSTANCE;
            }
            // Same steps as case 0, for slot 3.
            case 4 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.photoOverlay3.setVisibility(8);
                ProgressDrawable pdr = new ProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.prepare();
                pdr.setColor(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage3;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                ImageRequestBuilders.placeholder(rb, pdr);
                rb.precision = Precision.FILL;
                ImageRequestBuilders.applyDefaults(rb);
                rb.crossfade(700);
                yield il.enqueue(rb.build());
            }
            // Same steps as case 1, for slot 3.
            case 5 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage3;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.photoImage3;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.binding;
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.photoOverlay3.setVisibility(0);
                yield Unit.INSTANCE;
            }
            // Same steps as case 0, for slot 4.
            case 6 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.photoOverlay4.setVisibility(8);
                ProgressDrawable pdr = new ProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.prepare();
                pdr.setColor(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage4;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                ImageRequestBuilders.placeholder(rb, pdr);
                rb.precision = Precision.FILL;
                ImageRequestBuilders.applyDefaults(rb);
                rb.crossfade(700);
                yield il.enqueue(rb.build());
            }
            // Same steps as case 1, for slot 4.
            case 7 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage4;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.photoImage4;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.binding;
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.photoOverlay4.setVisibility(0);
                yield Unit.INSTANCE;
            }
            // Same steps as case 0, for slot 1.
            case 8 -> {
                ResultKt.throwOnFailure(result);
                ActivityOptionsBinding hideBinding = activity.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hideBinding.photoOverlay1.setVisibility(8);
                ProgressDrawable pdr = new ProgressDrawable(activity);
                pdr.setStrokeWidth(15f);
                pdr.prepare();
                pdr.setColor(activity.getResources().getColor(R.color.colorStatusDisabled));
                pdr.start();
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage1;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                ImageRequestBuilders.placeholder(rb, pdr);
                rb.precision = Precision.FILL;
                ImageRequestBuilders.applyDefaults(rb);
                rb.crossfade(700);
                yield il.enqueue(rb.build());
            }
            // Same steps as case 1, for slot 1.
            case 9 -> {
                ResultKt.throwOnFailure(result);
                String imageUrl = ConcatHelper.concat("https://www.photo-host.example/images/getToken/", userToken, "/large/C/", userToken, ".jpg");
                ActivityOptionsBinding imageBinding = activity.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = imageBinding.photoImage1;
                ImageLoader il = SharedInstanceHolder.imageLoader(imageView.getContext());
                ImageRequestBuilder rb = new ImageRequestBuilder(imageView.getContext());
                rb.data = imageUrl;
                ImageRequestBuilders.target(rb, imageView);
                il.enqueue(rb.build());
                ActivityOptionsBinding backgroundBinding = activity.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v1 = backgroundBinding.photoImage1;
                v1.setBackgroundResource(R.drawable.gradient_profile);
                v1.setAlpha(0.4f);
                ActivityOptionsBinding overlayBinding = activity.binding;
                if (overlayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                overlayBinding.photoOverlay1.setVisibility(0);
                yield Unit.INSTANCE;
            }
            // Logout sends a GET to usuarios/app_logout_new with the token as the user_token query
            // parameter. execute blocks the calling thread until a response or an error arrives.
            // Android rejects network calls on the main thread, so this branch must run off it.
            case 10 -> {
                ResultKt.throwOnFailure(result);
                try {
                    HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                    urlBuilder.scheme("https");
                    urlBuilder.host("www.photo-host.example");
                    urlBuilder.addPathSegments("usuarios/app_logout_new");
                    urlBuilder.addQueryParameter("user_token", userToken);
                    HttpUrl url = urlBuilder.build();
                    RequestBuilder requestBuilder = new RequestBuilder((byte) 15);
                    requestBuilder.url = url;
                    requestBuilder.get();
                    Request httpRequest = new Request(requestBuilder);
                    OkHttpClient client = activity.client;
                    Response execute = FirebasePerfOkHttpClient.execute(new HttpCall2(client, httpRequest, false));
                    // The body is read only on a successful status, and its text is discarded. Any
                    // other status is ignored without an error.
                    if (execute.successful) {
                        execute.body.string().length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yield Unit.INSTANCE;
            }
            // Any case other than 0-10 opens ChatRoomActivity for the support conversation, with
            // the current user's token as conv_id.
            default -> {
                ResultKt.throwOnFailure(result);
                var indent = new Intent(activity, (Class<?>) ChatRoomActivity.class);
				indent.putExtra("message_nickname", activity.getResources().getString(R.string.txtsoptec));
				// The thumbnail extras are paths with no scheme or host, unlike the URLs built in
				// the photo branches.
				indent.putExtra("message_image_thumb", "/images/getToken/SUPPORT_USER_TOKEN/large/C/SUPPORT_USER_TOKEN.png");
				indent.putExtra("message_large_thumb", "/images/getToken/SUPPORT_USER_TOKEN/large/C/SUPPORT_USER_TOKEN.png");
				indent.putExtra("message_status", "Online");
				indent.putExtra("conv_id", userToken);
				indent.putExtra("message_dest", "2");
                activity.startActivity(indent);
                yield Unit.INSTANCE;
            }
        };
    }
}
