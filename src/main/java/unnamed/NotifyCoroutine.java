/*
 * Runs one of four coroutine bodies for a user profile screen, chosen by the kind byte: tint the
 * favorite icon orange and set the blocked flag, tint it back to the text color and clear the
 * flag, show a toast that no images were found, or send a JSON push-notification request over
 * HTTP. create builds a fresh instance with the same fragment and kind, and invoke runs that
 * copy's body at once. Each body first rethrows a failed result, then uses the fragment's binding
 * or context, so the fragment must be attached.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.R;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class NotifyCoroutine extends SuspendLambda implements Function2 {
    /**
     * Values 0, 1 and 2 select the tint-on, tint-off and toast bodies; any other value selects the
     * network request.
     */
    public final byte kind;
    public final UserProfileFragment fragment;

    public NotifyCoroutine(UserProfileFragment userProfileFragment, Continuation2 continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.fragment = userProfileFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        UserProfileFragment userProfileFragment = this.fragment;
        switch (this.kind) {
            case 0:
                return new NotifyCoroutine(userProfileFragment, continuation2, (byte) 0);
            case 1:
                return new NotifyCoroutine(userProfileFragment, continuation2, (byte) 1);
            case 2:
                return new NotifyCoroutine(userProfileFragment, continuation2, (byte) 2);
            default:
                return new NotifyCoroutine(userProfileFragment, continuation2, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (this.kind) {
            case 0:
                ((NotifyCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((NotifyCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((NotifyCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((NotifyCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        UserProfileFragment userProfileFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Rethrows if the resumed value is a failure, before any UI work.
                ResultKt.throwOnFailure(obj);
                FavoriteIconBinding favoriteIconBinding = userProfileFragment.binding;
                // Fails with NullPointerException if the binding is null, before the cast to
                // ImageView.
                favoriteIconBinding.getClass();
                ((ImageView) favoriteIconBinding.icon).setColorFilter(userProfileFragment.requireActivity().getColor(R.color.colorOrange), PorterDuff.Mode.MULTIPLY);
                // Set only after the tint is applied, so an exception while tinting leaves the
                // flag unchanged.
                userProfileFragment.isBlocked = true;
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                FavoriteIconBinding favoriteIconBinding2 = userProfileFragment.binding;
                favoriteIconBinding2.getClass();
                ((ImageView) favoriteIconBinding2.icon).setColorFilter(userProfileFragment.requireActivity().getColor(R.color.colorText), PorterDuff.Mode.MULTIPLY);
                userProfileFragment.isBlocked = false;
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Duration 0 is the short toast length.
                Toast.makeText(userProfileFragment.requireContext(), "No images found", 0).show();
                return unit;
            default:
                // Posts a push notification for the profile's topic
                ResultKt.throwOnFailure(obj);
                // Builds a new client for this one call, with 5-minute connect, write and read
                // timeouts and a 10-minute limit on the whole call.
                HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                timeUnit.getClass();
                httpClientBuilder.connectTimeout = Durations.of(5L, timeUnit);
                httpClientBuilder.writeTimeout = Durations.of(5L, timeUnit);
                httpClientBuilder.readTimeout = Durations.of(5L, timeUnit);
                httpClientBuilder.callTimeout = Durations.of(10L, timeUnit);
                HttpClient httpClient = new HttpClient(httpClientBuilder);
                MediaTypeCompanion mediaTypeCompanion = ParsedMediaType.Companion;
                ParsedMediaType parsedMediaType = null;
                try {
                    // If parsing fails the type stays null and the body is created with a null
                    // media type.
                    parsedMediaType = MediaTypeParser.parse("application/json");
                } catch (IllegalArgumentException unused) {
                }
                MediaType2 mediaType2 = RequestBody.Companion;
                // Profile id and title are escaped with JSONObject.quote, so quotes or backslashes
                // in them keep the JSON well formed; the rest of the payload is fixed text.
                RequestPayload requestPayload = ClosingReleaser.create("{\"targetSegmentIds\":[\"SEGMENT_ID_PLACEHOLDER\"],\"segmentParams\":{\"topic\":" + JSONObject.quote(userProfileFragment.profileId) + "},\"notification\":{\"alert\":{\"text\":" + JSONObject.quote(userProfileFragment.title) + ",\"targetUrl\":\"exampleapp://mepones\",\"ios\":{\"badge\":\"1\",\"sound\":\"message.wav\",\"foreground\":{\"autoDrop\":true}},\"android\":{\"title\":\"ExampleApp\",\"foreground\":{\"autoDrop\":true}}}}}", parsedMediaType);
                RequestBuilder requestBuilder = new RequestBuilder((byte) 15);
                requestBuilder.url("");
                requestBuilder.method("POST", requestPayload);
                requestBuilder.header("Accept", "text/plain");
                requestBuilder.header("Content-Type", "application/json");
                // The call is enqueued asynchronously through the Firebase Performance wrapper, so
                // this body returns without waiting; AppHelper2 receives the outcome.
                FirebasePerfOkHttpClient.enqueue(new CallWrapper(httpClient, new Request(requestBuilder), false), new AppHelper2());
                return unit;
        }
    }
}
