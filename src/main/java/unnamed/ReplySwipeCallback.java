/*
 * Lets a chat row be swiped to the right to reply to it, and draws a round reply icon that grows
 * and fades in the space the row uncovers. getMovementFlags decides for each row whether it may be
 * swiped, and it stores the row and the two drawables that onChildDraw reads afterwards. While a
 * swipe runs, onChildDraw moves the row, stops it following the finger past 130 dp, advances
 * swipeProgress from frame times and puts a SwipeTouchListener on the RecyclerView. On release
 * that listener sets skipNextFlag, so the next convertToAbsoluteDirection call reports no
 * direction, and clearView later restores the row's elevation and position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.Message;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.adapters.ChatRoomAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ReplySwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Ease-in curve t^5, slow at first: 0.5 maps to 0.03125. computeScrollDelta applies it to the
     * elapsed time.
     */
    public static final Interpolator accelerateInterpolator = t -> t * t * t * t * t;
    /**
     * Ease-out curve (t-1)^5+1, fast at first: 0.1 maps to 1 - 0.59049 = 0.40951. It is applied to
     * how far the target lies outside the view.
     */
    public static final Interpolator scrollInterpolator = t -> {
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    };
    /** Screen density, read once by dpToPx. */
    static float density = 1.0f;
    /**
     * The activity; SwipeTouchListener calls replyTo on it.
     */
    public final ChatRoomActivity callbackHelper;
    public final Context context;
    /**
     * Set whenever onChildDraw moves the row; cleared, together with hapticFired, once the row is
     * back at or left of 0.
     */
    public boolean swiping;
    /**
     * Makes the haptic pulse at 100 dp fire once per swipe; it is reset only when the row returns
     * to 0.
     */
    public boolean hapticFired;
    /**
     * Time of the previous onChildDraw frame in ms. It starts at 0, so the first frame's step is
     * cut to the 17 ms cap.
     */
    public long lastFrameTime;
    /**
     * Animation phase from 0 to 1 that sets the icon's scale and alpha; it is advanced by frame
     * time, not by distance.
     */
    public float swipeProgress;
    /**
     * Pixel limit read lazily from a dimension resource; -1 means it has not been read yet.
     */
    public int maxScrollPerFrame = -1;
    /**
     * dX of the last frame that moved the row, so a frame with a smaller dX (moving back) is
     * applied even past the limit.
     */
    public float lastDx;
    /**
     * Written by SwipeTouchListener on every touch event and true only for up or cancel; one
     * convertToAbsoluteDirection call consumes it.
     */
    public boolean skipNextFlag;
    /**
     * Row last passed to getMovementFlags; onChildDraw reads its translation to animate and place
     * the icon.
     */
    public View mView;
    /**
     * Reply icon and its round backing, reloaded in getMovementFlags for each swipeable row and
     * drawn over the uncovered area.
     */
    public Drawable imageDrawable;
    public Drawable shareRound;

    /**
     * The same activity serves as the context for resources and as the receiver of replyTo.
     */
    public ReplySwipeCallback(ChatRoomActivity activity) {
        this.context = activity;
        this.callbackHelper = activity;
    }

    /**
     * Undoes onChildDraw: restores the elevation saved in the view tag, clears that tag so the
     * next drag saves a fresh value, and puts the row back at zero offset.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            view.setElevation((Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    /**
     * Moves the bits worth 4 and 8 in each of the three bytes (mask 0xc0c0c) to 16 and 32 and
     * leaves all other bits alone; a non-zero layoutDirection swaps the pair. Example: 8 with
     * direction 0 gives masked 8, then 8 << 2 = 32. With direction 1, 8 << 1 = 16 falls outside
     * the mask and is kept, so the result is 16, while 4 becomes 32.
     */
    public static int toAbsoluteFlags(int relativeFlags, int layoutDirection) {
        int masked = relativeFlags & 0xc0c0c;
        if (masked == 0) {
            return relativeFlags;
        }
        int flags = relativeFlags & ~masked;
        if (layoutDirection != 0) {
            // shift the masked bits by one; bits leaving the mask are kept as they are
            int shifted = masked << 1;
            flags |= ~0xc0c0c & shifted;
            masked = shifted & 0xc0c0c;
        }
        return flags | masked << 2;
    }

    /**
     * Reverse of toAbsoluteFlags: bits 16 and 32 in each byte (mask 0x303030) move down to 4 and
     * 8, and they are swapped when layoutDirection is non-zero. Example: 32 with direction 0 gives
     * 32 >> 2 = 8. With direction 1, 32 >> 1 = 16 stays in the mask and becomes 4.
     */
    @Override
    public int convertToAbsoluteDirection(int absoluteFlags, int layoutDirection) {
        // After a release or cancel, one call reports no allowed directions; clearing the flag
        // first makes every later call convert normally.
        if (skipNextFlag) {
            skipNextFlag = false;
            return 0;
        }
        int masked = absoluteFlags & 0x303030;
        if (masked == 0) {
            return absoluteFlags;
        }
        int flags = absoluteFlags & ~masked;
        if (layoutDirection == 0) {
            return flags | masked >> 2;
        }
        // shift the masked bits back by one; bits leaving the mask are kept as they are
        int shifted = masked >> 1;
        return flags | ~0x303030 & shifted | (shifted & 0x303030) >> 2;
    }

    /**
     * Converts dp to whole pixels, rounding up: 130 dp at density 2.75 is 357.5, which gives 358.
     * The density is kept in a static field that every instance shares.
     */
    public final int dpToPx(int dp) {
        float value = dp;
        Context context = this.context;
        // the density is read once; 1.0 means it has not been read yet
        if (density == 1.0f) {
            // If reading fails, the density stays 1.0, so this call converts with 1.0 and the read
            // is tried again on the next call.
            try {
                density = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value == 0.0f ? 0 : (int) Math.ceil(density * value);
    }

    /**
     * Also remembers the row and loads the two drawables that drawSwipeView draws; drawing before
     * this has run throws. The adapter must be a ChatRoomAdapter whose chatList holds a Message
     * at the holder's position.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Stored before the position check, so even a row without a position becomes the row that
        // onChildDraw animates.
        mView = view;

        int position = viewHolder.getAdapterPosition();
        // A holder that is not bound to an adapter position cannot be swiped.
        if (position == RecyclerView.NO_POSITION) {
            return 0;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Object obj = ((ChatRoomAdapter) adapter).getChatList().get(position);
        Message item = (Message) obj;

        // Only messages whose sender differs from the current user id, whose type is 0 and whose
        // text has no "giphy.com" may be swiped; every other row gets flags 0.
        if (!Objects.equals(item.getSender(), Xtudr.Companion.getUserId()) && item.getMessageType() == 0 && !item.getMessage().contains("giphy.com")) {
            Context context = this.context;
            // The drawables are fetched again on each call for a swipeable row, replacing the
            // previous pair.
            Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_reply_black_24dp);
            imageDrawable = d;

            Drawable d2 = ContextCompat.getDrawable(context, R.drawable.ic_round_shape);
            shareRound = d2;

            // swipe to the right, for the idle and the swipe state
            return 2056;
        }
        return 0;
    }

    /**
     * Scroll step for a drag whose target lies drawTarget pixels beyond the edge. The distance
     * sets the speed through scrollInterpolator, capped at maxScrollPerFrame, and elapsedTime
     * ramps it up over 2000 ms. Example: limit 20 px, size 1000, target 100, 1000 ms elapsed gives
     * 0.40951 × 20 = 8, then 0.03125 × 8 = 0.25, which truncates to 0, so 1 is returned.
     */
    public final int computeScrollDelta(RecyclerView recyclerView, int recyclerViewSize, int drawTarget, long elapsedTime) {
        int maxDragScroll = this.maxScrollPerFrame;

        // The resource is looked up once and cached in the field.
        if (maxDragScroll == -1) {
            this.maxScrollPerFrame = maxDragScroll = recyclerView.getResources().
                    getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int targetTranslation = drawTarget;
        int absoluteDelta = Math.abs(targetTranslation);
        int scrollAmount = (int) Math.signum(targetTranslation);
        final float f = 1.0f;
        // Fraction of the view size, capped at 1. A zero size with a non-zero target gives
        // infinity, which the cap turns into 1.
        float outOfBoundsProgress = Math.min(f, absoluteDelta * f / recyclerViewSize);
        int unboundedScroll = (int) (scrollInterpolator.getInterpolation(outOfBoundsProgress) * (scrollAmount * maxDragScroll));
        float timeProgress = elapsedTime <= 2000L ? elapsedTime / 2000.0f : 1.0f;
        int scrollDelta = (int) (accelerateInterpolator.getInterpolation(timeProgress) * (float) unboundedScroll);
        // Never returns 0: a step that rounds to zero becomes 1 or -1 by the target's sign, and a
        // zero target gives -1.
        if (scrollDelta == 0) {
            return targetTranslation > 0 ? 1 : -1;
        }
        return scrollDelta;
    }

    /**
     * Called each frame of the swipe. It moves the row, updates the animation state, then paints
     * the round backing and the reply icon, centered halfway between the left edge and the row's
     * leading edge. Any null field ends in an uninitialized-property exception instead of a
     * drawing.
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // State 1 is the swipe state. Each such frame installs a new listener, which replaces the
        // previous one and holds this frame's holder.
        if (actionState == 1) {
            recyclerView.setOnTouchListener(new SwipeTouchListener(this, viewHolder));
        }

        View view = this.mView;
        if (view != null) {
            // the row follows the finger until the limit, and always when it moves back
            if (view.getTranslationX() < ((float) dpToPx(130)) || dX < this.lastDx) {
                View view1 = viewHolder.itemView;
                // Only while the finger is down and no elevation is saved yet: the row is lifted 1
                // above the highest other child (others at 2 and 4 give 5), and the old value goes
                // into the tag that clearView restores.
                if (isCurrentlyActive && view1.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    Float previousElevation = view1.getElevation();
                    int childCount = recyclerView.getChildCount();
                    float maxElevation = 0.0f;
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child != view1) {
                            float elevation = child.getElevation();
                            if (elevation > maxElevation) {
                                maxElevation = elevation;
                            }
                        }
                    }
                    view1.setElevation(maxElevation + 1.0f);
                    view1.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
                }
                view1.setTranslationX(dX);
                view1.setTranslationY(dY);
                this.lastDx = dX;
                this.swiping = true;
            }
            View view2 = this.mView;
            if (view2 != null) {
                float translationX2 = view2.getTranslationX();
                long currentTimeMillis = System.currentTimeMillis();
                // The frame step is capped at 17 ms, so a pause or the first frame advances
                // swipeProgress by at most 17/180, about 0.094.
                long deltaTime = Math.min(17L, currentTimeMillis - this.lastFrameTime);
                this.lastFrameTime = currentTimeMillis;
                // Past 30 dp the icon grows toward full progress over about 180 ms of frames;
                // nearer than that it shrinks back, and at 0 or less everything resets.
                boolean isActive = translationX2 >= ((float) dpToPx(30));
                if (isActive) {
                    if (this.swipeProgress < 1.0f) {
                        this.swipeProgress += ((float) deltaTime) / 180.0f;
                        // invalidate keeps frames coming while progress still changes; when
                        // progress is clamped to 1, no further redraw is requested.
                        if (this.swipeProgress > 1.0f) {
                            this.swipeProgress = 1.0f;
                        } else {
                            View view3 = this.mView;
                            if (view3 != null) {
                                view3.invalidate();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                        }
                    }
                } else if (translationX2 <= 0.0f) {
                    this.swipeProgress = 0.0f;
                    this.swiping = false;
                    this.hapticFired = false;
                } else if (this.swipeProgress > 0.0f) {
                    this.swipeProgress -= ((float) deltaTime) / 180.0f;
                    // Below 0.1 the fade snaps to 0 and stops requesting redraws.
                    if (this.swipeProgress < 0.1f) {
                        this.swipeProgress = 0.0f;
                    } else {
                        View view4 = this.mView;
                        if (view4 != null) {
                            view4.invalidate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    }
                }

                float scale;
                float multiplier;
                if (isActive) {
                    // While active the icon overshoots: scale rises to 1.2 at progress 0.8, then
                    // settles to 1.0 at progress 1. Example: 0.4 gives 0.6, and 0.9 gives 1.2 -
                    // 0.5 × 0.2 = 1.1.
                    if (swipeProgress <= 0.8f) {
                        scale = (swipeProgress / 0.8f) * 1.2f;
                    } else {
                        scale = (1.2f - ((swipeProgress - 0.8f) / 0.2f) * 0.2f);
                    }
                    // Alpha reaches 255 at progress 0.8; 0.4 gives 127.5, which is cast to 127.
                    multiplier = Math.min(255.0f, swipeProgress / 0.8f * 255.0f);
                } else {
                    // While fading out, scale and alpha simply follow progress.
                    scale = swipeProgress;
                    multiplier = Math.min(255.0f, swipeProgress * 255.0f);
                }
                Drawable drawable = this.shareRound;
                if (drawable != null) {
                    drawable.setAlpha((int) multiplier);
                    Drawable drawable2 = this.imageDrawable;
                    if (drawable2 != null) {
                        drawable2.setAlpha((int) multiplier);
                        // Haptic feedback fires once, on the first frame the row is at least 100
                        // dp out, the same distance that triggers a reply on release.
                        if (swiping && !hapticFired) {
                            View view5 = this.mView;
                            if (view5 != null) {
                                if (view5.getTranslationX() >= ((float) dpToPx(100))) {
                                    view5.performHapticFeedback(3, 2);
                                    hapticFired = true;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                        }
                        int translationX3;
                        View view6 = this.mView;
                        if (view6 != null) {
                            // The icon's x center is half the row's translation, capped at half of
                            // 130 dp; a row moved 100 px puts it at 50 px.
                            if (view6.getTranslationX() > ((float) dpToPx(130))) {
                                translationX3 = dpToPx(130) / 2;
                            } else {
                                View view7 = this.mView;
                                if (view7 != null) {
                                    translationX3 = (int) (view7.getTranslationX() / 2.0f);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                                    throw null;
                                }
                            }
                            View view8 = this.mView;
                            if (view8 != null) {
                                int top = view8.getTop();
                                View view9 = this.mView;
                                if (view9 != null) {
                                    // Vertical center of the row in RecyclerView coordinates; the
                                    // height is halved with integer division.
                                    float tCenter = view9.getMeasuredHeight() / 2 + top;
                                    Drawable drawable3 = this.shareRound;
                                    if (drawable3 != null) {
                                        Context context = this.context;
                                        // The backing is tinted by multiplying with colorE on each
                                        // frame.
                                        drawable3.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.colorE), PorterDuff.Mode.MULTIPLY));
                                        Drawable drawable4 = this.shareRound;
                                        if (drawable4 != null) {
                                            // A square with a half-width of 18 dp times scale
                                            // around the icon point, for example 19.8 px on each
                                            // side at scale 1.1 and density 1.
                                            drawable4.setBounds((int) (translationX3 - (float) dpToPx(18) * scale), (int) ((float) tCenter - (float) dpToPx(18) * scale), (int) (translationX3 + (float) dpToPx(18) * scale), (int) ((float) tCenter + (float) dpToPx(18) * scale));
                                            Drawable drawable5 = this.shareRound;
                                            if (drawable5 != null) {
                                                drawable5.draw(canvas);
                                                Drawable drawable6 = this.imageDrawable;
                                                if (drawable6 != null) {
                                                    // The reply glyph spans 12 dp on each side
                                                    // horizontally, 11 dp up and 10 dp down, all times
                                                    // scale, drawn over the backing.
                                                    drawable6.setBounds((int) (translationX3 - (float) dpToPx(12) * scale), (int) ((float) tCenter - (float) dpToPx(11) * scale), (int) (translationX3 + (float) dpToPx(12) * scale), (int) ((float) tCenter + (float) dpToPx(10) * scale));
                                                    Drawable drawable7 = this.imageDrawable;
                                                    if (drawable7 != null) {
                                                        drawable7.draw(canvas);
                                                        Drawable drawable8 = this.shareRound;
                                                        if (drawable8 != null) {
                                                            // The next frame sets alpha again from progress.
                                                            drawable8.setAlpha(255);
                                                            Drawable drawable9 = this.imageDrawable;
                                                            if (drawable9 != null) {
                                                                drawable9.setAlpha(255);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("imageDrawable");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("shareRound");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("imageDrawable");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("imageDrawable");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("shareRound");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("shareRound");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("shareRound");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imageDrawable");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shareRound");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }

    /**
     * Dragging to reorder is never accepted; getMovementFlags also grants no drag directions.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Nothing happens when a swipe completes; the reply is started from SwipeTouchListener on
     * release.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

/**
 * Ends a swipe: on release the row springs back (skipNextFlag), and a row dragged 100 dp or more
 * becomes the message being replied to.
 */
final class SwipeTouchListener implements View.OnTouchListener {
    private final ReplySwipeCallback callback;
    /**
     * Holder of the row being swiped when the listener was installed; its adapter position picks
     * the message.
     */
    private final RecyclerView.ViewHolder viewHolder;

    SwipeTouchListener(ReplySwipeCallback callback, RecyclerView.ViewHolder viewHolder) {
        this.callback = callback;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recomputed on every event, so a move event clears a flag left by an earlier release that
        // no call has consumed yet.
        callback.skipNextFlag = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        // The distance is taken from mView in either direction; 100 dp matches the haptic
        // threshold in onChildDraw.
        if (callback.skipNextFlag && Math.abs(callback.mView.getTranslationX()) >= callback.dpToPx(100)) {
            ChatRoomAdapter adapter = (ChatRoomAdapter) ((RecyclerView) v).getAdapter();
            // The message is looked up by the holder's current adapter position in the
            // RecyclerView that received the event.
            callback.callbackHelper.replyTo(adapter.getMessageAt(viewHolder.getAdapterPosition()));
        }
        // The event is not consumed, so the RecyclerView's own touch handling still sees it.
        return false;
    }
}
