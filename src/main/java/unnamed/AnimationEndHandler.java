/*
 * Listens for the end of an animation and runs one of three follow-up actions chosen by the type
 * byte given at construction. Types 0 and 1 act on a SwipeRefreshLayout, and any other type treats
 * the target as a GridActivity and opens OptionsActivity. The target is held as KeyEvent.Callback
 * because both View and Activity implement that interface. Each branch casts it, so a type that
 * does not match the target's class throws ClassCastException.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obratia.xtudrandroid.GridActivity;
import com.obratia.xtudrandroid.OptionsActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

public final class AnimationEndHandler implements Animation.AnimationListener {
    public final KeyEvent.Callback target;
    public final byte type;

    public AnimationEndHandler(KeyEvent.Callback target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch(this.type) {
            case 0: {
                SwipeRefreshLayout owner = (SwipeRefreshLayout) this.target;
                // When owner.f is set, owner.C gets alpha 255 and is started, and listener e is
                // called only if H is also set and e is non-null; otherwise owner.l() runs
                // instead.
                if (owner.f) {
                    owner.C.setAlpha(255);
                    owner.C.start();
                    if (owner.H) {
                        m04 listener = owner.e;
                        if (listener != null) {
                            listener.f();
                        }
                    }
                    // Stores w's top in q once the animation has finished.
                    owner.q = owner.w.getTop();
                } else {
                    owner.l();
                }
                break;
            }
            case 1: {
                SwipeRefreshLayout owner = (SwipeRefreshLayout) this.target;
                // Replaces E with a fresh 150 ms j04. Clearing d and any running animation on w
                // first means the new animation is the only one on that view.
                owner.E = new j04(owner, (byte) 1);
                owner.E.setDuration(150L);
                x30 circleView = owner.w;
                circleView.d = null;
                circleView.clearAnimation();
                owner.w.startAnimation(owner.E);
                break;
            }
            default:
                // The description is submitted only while Xtudr.connected is true; the options
                // screen opens either way, using the from_right_in and from_left_out animations.
                if (Xtudr.connected) {
                    ((GridActivity)this.target).submitDescription();
                }
                Intent intent = new Intent((GridActivity)this.target, OptionsActivity.class);
                intent.setFlags(131072);
                ActivityOptions options = ActivityOptions.makeCustomAnimation((GridActivity)this.target, R.anim.from_right_in, R.anim.from_left_out);
                ((GridActivity)this.target).startActivity(intent, options.toBundle());
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
