/*
 * Runs one of two coroutine bodies, chosen by classId, over four untyped argument slots. Body 0
 * builds a URL from two strings and adds a "content" entry from the third slot. It then runs the
 * request through the ApiHolder's client and returns Boolean true only when the response text is
 * non-empty. Any failure returns false instead of throwing. Body 1 resets a ViewPager2 and, for a
 * non-empty list, attaches a DotsIndicator to the pager's adapter. The indicator is hidden when
 * the list has two or fewer items. create copies the slots into a fresh instance, and invoke runs
 * that copy.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.DotsIndicator;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class PageLoadTask extends e04 implements dg1 {
    // Selects which of the two coroutine bodies this instance runs.
    public final byte classId;
    /**
     * The slot types depend on classId: for 0 they are two path strings, a content string and an
     * ApiHolder; for 1 they are a ViewPager2, a UserProfileFragment, a List and a DotsIndicator.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PageLoadTask(Object obj, Object obj2, Object obj3, Object obj4, we0 continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final we0 create(Object obj, we0 continuation) {
        byte b = this.classId;
        Object obj2 = this.fourth;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        // The casts fix each slot's type for the chosen body, so a mismatched argument fails here
        // with a ClassCastException.
        switch (b) {
            case 0:
                return new PageLoadTask((String) obj5, (String) obj4, (String) obj3, (ApiHolder) obj2, continuation, (byte) 0);
            default:
                return new PageLoadTask((ViewPager2) obj5, (UserProfileFragment) obj4, (List) obj3, (DotsIndicator) obj2, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        y94 unit = y94.a;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        we0 continuation = (we0) obj2;
        switch (b) {
            case 0:
                // Body 0 returns its Boolean result to the caller.
                return ((PageLoadTask) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                // Body 1 runs for its side effects only, and unit is returned in place of its
                // result.
                PageLoadTask pageLoadTask = (PageLoadTask) create(coroutineScope, continuation);
                pageLoadTask.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Object obj3 = this.fourth;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        Object obj7 = null;
        switch (this.classId) {
            case 0:
                vn4.G(obj);
                try {
                    String str = (String) obj6;
                    String str2 = (String) obj5;
                    // Both strings are joined in as raw path text, so a value containing "/" adds
                    // extra path segments.
                    String str3 = "https://www.service.example/notificaciones/enviar_v2_new/1/" + str + "/" + str2 + "/ajaxapp";
                    try {
                        ar1 builder = new ar1();
                        builder.g(null, str3);
                        obj2 = builder.d();
                    } catch (IllegalArgumentException unused) {
                        obj2 = null;
                    }
                    if (obj2 != null) {
                        ar1 builder = ((br1) obj2).g();
                        builder.c("content", (String) obj4);
                        obj7 = builder.d();
                    }
                    if (obj7 != null) {
                        do0 requestBuilder = new do0((byte) 15);
                        requestBuilder.a = (br1) obj7;
                        dc3 request = new dc3(requestBuilder);
                        xt2 okHttpClient = ((ApiHolder) obj3).client;
                        // The request runs synchronously through the Firebase performance wrapper,
                        // and a string is read from the response.
                        String string = FirebasePerfOkHttpClient.execute(new x73(okHttpClient, request, false)).j.f();
                        // An empty response string counts as failure, so for example "" gives
                        // false and "ok" gives true.
                        obj2 = Boolean.valueOf(string.length() > 0);
                    } else {
                        obj2 = Boolean.FALSE;
                    }
                } catch (Exception e) {
                    obj2 = Boolean.FALSE;
                }
                return obj2;
            default:
                vn4.G(obj);
                ViewPager2 viewPager2 = (ViewPager2) obj6;
                // This call runs before the list check, so it happens even when the list is empty.
                viewPager2.c(0, false);
                List list = (List) obj4;
                // An empty list skips the indicator setup entirely.
                if (!list.isEmpty()) {
                    h93 adapter = viewPager2.getAdapter();
                    // An indicator cannot be set up without an adapter, so this case goes to
                    // ThrowHelper with an explanatory message.
                    if (adapter == null) {
                        ThrowHelper.throwIllegalState("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
                        return null;
                    } else {
                        DotsIndicator dotsIndicator = (DotsIndicator) obj3;
                        adapter.n(new DataObserverAdapter(new SwitchingTask(dotsIndicator, (byte) 10), (byte) 3));
                        dotsIndicator.setPager(new ProfileActionListener(viewPager2));
                        dotsIndicator.e();
                        // Visibility 4 is View.INVISIBLE, so a 2-item list hides the dots while a
                        // 3-item list leaves them visible.
                        if (list.size() <= 2) {
                            dotsIndicator.setVisibility(4);
                        }
                    }
                }
                return y94.a;
        }
    }
}
