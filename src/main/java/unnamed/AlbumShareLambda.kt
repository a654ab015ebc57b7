/*
 * Runs as a coroutine body for sharing an album from the chat room. It bounces the private-folder
 * button, hides the share dialog's title and both buttons, and shows its progress bar. It then
 * does the loading work through LoadAlbumLambda on the IO dispatcher. The two withContext calls
 * run in sequence, so ChatRoomStateUpdater reaches the main thread only after the IO block
 * returns. It receives the four views, both flag refs and the dialog.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumShareLambda(val rootView: View, val activity: ChatRoomActivity, val scope: Ref.BooleanRef, val otherScope: Ref.BooleanRef, val dialog: Dialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val t = this.activity.binding.btnPrivateFolder
        // The X and Y keyframes move in opposite directions, so the button squashes and stretches;
        // five evenly spaced values over 600 ms give four 150 ms steps ending at 1.0.
        val scaleXAnimator = ObjectAnimator.ofFloat(t, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(t, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 600
        animatorSet.interpolator = LinearInterpolator()
        val it = animatorSet.childAnimations.iterator()
        while (it.hasNext()) it.next() as ObjectAnimator
        animatorSet.start()

        // The non-null assertions throw if rootView lacks any of these ids, before any view is
        // hidden.
        val d = this.rootView.findViewById<TextView>(R.id.sharealTitle)!!
        val e = this.rootView.findViewById<Button>(R.id.chatalbumButton)!!
        val f = this.rootView.findViewById<Button>(R.id.albumcancelarButton)!!
        val g = this.rootView.findViewById<ProgressBar>(R.id.progressBarAlb)!!

        d.visibility = View.INVISIBLE
        e.visibility = View.INVISIBLE
        f.visibility = View.INVISIBLE
        g.visibility = View.VISIBLE

        withContext(Dispatchers.IO, LoadAlbumLambda(this.activity, this.scope, this.otherScope))

        withContext(Dispatchers.Main, ChatRoomStateUpdater(this.otherScope, d, e, f, g, this.activity, this.scope, this.dialog, null) as suspend CoroutineScope.() -> Unit)
    }
}
