/*
 * Handles several taps on a user-profile screen with one listener, with the action byte choosing
 * the behavior. It can open RegaloActivity for the shown profile, finish the host activity, bounce
 * one of three icons and then act, open options or run a ChatFragmentCoroutine mode, or open
 * AlbumActivity. The three icon actions share one pattern: a 300 ms squash-and-stretch animation
 * starts first. Then, if Xtudr.connected is true, the block/report dialog opens or
 * FavoriteStateUpdater or ApiRequestCoroutine is launched on the view lifecycle scope; otherwise a
 * cancelable no-connection dialog is shown.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.RegaloActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileActionClickListener(val fragment: UserProfileFragment, val action: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action.toInt()) {
            0 -> {
                val intent = Intent(this.fragment.activity, RegaloActivity::class.java)
                // The profile id is passed as the usuid extra; activity is nullable, so
                // startActivity is skipped when the fragment has no activity.
                intent.putExtra("usuid", fragment.profileId)
                fragment.activity?.startActivity(intent)
            }
            1 -> {
                fragment.activity?.finish()
            }
            2 -> {
                val t = fragment.binding.blockReportIcon as ImageView
                // Opposite X and Y keyframes squash and stretch the icon; five evenly spaced
                // values over 300 ms give four 75 ms steps back to 1.0.
                val scaleXAnimator = ObjectAnimator.ofFloat(t, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f)
                val scaleYAnimator = ObjectAnimator.ofFloat(t, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.duration = 300
                animatorSet.interpolator = LinearInterpolator()
                val it = animatorSet.childAnimations.iterator()
                while (it.hasNext()) it.next() as ObjectAnimator
                animatorSet.start()

                if (Xtudr.connected) {
                    // The local name fragment shadows the property and holds the dialog, while
                    // this.fragment still refers to the profile fragment.
                    val fragment = AlbumDialog(fragment.requireContext())
                    // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and
                    // mask so the dialog window is full screen.
                    fragment.window?.setFlags(1024, 1024)
                    // Both buttons get the profile fragment and this dialog; 0 marks the report
                    // button and 1 the block button.
                    val inflated = this.fragment.layoutInflater.inflate(R.layout.fragment_dialog_blockreport, null)
                    (inflated.findViewById<Button>(R.id.dialogreportButton)).setOnClickListener(ReportBlockClickListener(this.fragment, fragment, 0))
                    (inflated.findViewById<Button>(R.id.dialogblockButton)).setOnClickListener(ReportBlockClickListener(this.fragment, fragment, 1))
                    fragment.setCancelable(true)
                    fragment.setContentView(inflated)
                    fragment.show()
                } else {
                    val dialog = AlbumDialog(fragment.requireContext())
                    dialog.window?.setFlags(1024, 1024)
                    // The no-connection layout is inflated with the dialog's own inflater, and
                    // setCancelable lets the back key dismiss it.
                    val inflated = dialog.layoutInflater.inflate(R.layout.fragment_noconnection, null)
                    dialog.setCancelable(true)
                    dialog.setContentView(inflated)
                    dialog.show()
                }
            }
            3 -> {
                val t = fragment.binding.favoriteIcon as ImageView
                val scaleXAnimator = ObjectAnimator.ofFloat(t, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f)
                val scaleYAnimator = ObjectAnimator.ofFloat(t, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.duration = 300
                animatorSet.interpolator = LinearInterpolator()
                val it = animatorSet.childAnimations.iterator()
                while (it.hasNext()) it.next() as ObjectAnimator
                animatorSet.start()

                if (Xtudr.connected) {
                    // Launching in viewLifecycleOwner's lifecycleScope ties the coroutine to the
                    // fragment's view, so it is cancelled when that view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = FavoriteStateUpdater(this.fragment, null, 4))
                } else {
                    val dialog = AlbumDialog(fragment.requireContext())
                    dialog.window?.setFlags(1024, 1024)
                    val inflated = dialog.layoutInflater.inflate(R.layout.fragment_noconnection, null)
                    dialog.setCancelable(true)
                    dialog.setContentView(inflated)
                    dialog.show()
                }
            }
            4 -> {
                val t = fragment.binding.requestIcon as ImageView
                val scaleXAnimator = ObjectAnimator.ofFloat(t, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f)
                val scaleYAnimator = ObjectAnimator.ofFloat(t, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.duration = 300
                animatorSet.interpolator = LinearInterpolator()
                val it = animatorSet.childAnimations.iterator()
                while (it.hasNext()) it.next() as ObjectAnimator
                animatorSet.start()

                if (Xtudr.connected) {
                    this.fragment.viewLifecycleOwner.lifecycleScope.launch(block = ApiRequestCoroutine(this.fragment, null, 16))
                } else {
                    val dialog = AlbumDialog(fragment.requireContext())
                    dialog.window?.setFlags(1024, 1024)
                    val inflated = dialog.layoutInflater.inflate(R.layout.fragment_noconnection, null)
                    dialog.setCancelable(true)
                    dialog.setContentView(inflated)
                    dialog.show()
                }
            }
            5 -> {
                // When the id stored behind usuarioID2 equals profileId, the tap opens
                // OptionsActivity with a slide transition instead of launching a chat coroutine.
                if (Xtudr.preferenceStore.usuarioID2() == fragment.profileId) {
                    val intent = Intent(fragment.requireContext(), OptionsActivity::class.java)
                    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an already
                    // running OptionsActivity forward instead of stacking a new one.
                    intent.setFlags(131072)
                    fragment.activity?.startActivity(intent)
                    fragment.activity?.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out)
                } else {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChatFragmentCoroutine(this.fragment, null, 4))
                }
            }
            6 -> {
                // Unlike action 5, mode 7 runs on the IO dispatcher, and it is still cancelled
                // with the fragment's view.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChatFragmentCoroutine(this.fragment, null, 7), context = Dispatchers.IO)
            }
            else -> {
                // Reached for every action value other than 0 to 6; the same reorder-to-front flag
                // applies to AlbumActivity.
                val intent = Intent(fragment.requireContext(), AlbumActivity::class.java)
                intent.setFlags(131072)
                fragment.startActivity(intent)
            }
        }
    }
}
