/*
 * Handles clicks on the account-actions screen, choosing the behaviour by the `mode` byte given at
 * construction, so one class serves several views of AccionesActivity. Mode 6 only plays an
 * animation. Modes 3, 4, 5 and the fallback play an animation and attach BounceAnimationListener
 * with their own code. Mode 0 offers a gift-activation dialog that is confirmed through
 * AccionesConfirmListener. Mode 1 turns the NSFW switch state into either a confirmation dialog
 * handled by SettingsClickListener or an immediate update of the server, shared state, preferences
 * and three refresh broadcasts.
 */
package unnamed

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

/**
 * `mode` picks the branch in onClick: values 0 to 6 each have their own branch, and any other
 * value falls to the last one.
 */
class AccountActionsClickListener(
    private val activity: AccionesActivity,
    private val mode: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0.toByte() -> {
                val bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce)
                activity.binding.giftView.startAnimation(bounce)

                // Only "PRO" and "UNLIMITED" open a dialog, and any other account type gets the
                // animation alone. The two dialogs are identical except for the code passed to
                // AccionesConfirmListener: 1 for PRO and 0 for UNLIMITED.
                val plan = activity.accountType
                when (plan) {
                    "PRO" -> {
                        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        val string = activity.getString(R.string.activaregalo)
                        builder.setTitle(string)
                        builder.setMessage(activity.getString(R.string.unavezfi))
                        builder.setPositiveButton(
                            activity.getString(R.string.text_ok),
                            AccionesConfirmListener(activity, 1.toByte())
                        )
                        builder.show()
                    }

                    "UNLIMITED" -> {
                        val builder2 = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        val string2 = activity.getString(R.string.activaregalo)
                        builder2.setTitle(string2)
                        builder2.setMessage(activity.getString(R.string.unavezfi))
                        builder2.setPositiveButton(
                            activity.getString(R.string.text_ok),
                            AccionesConfirmListener(activity, 0.toByte())
                        )
                        builder2.show()
                    }
                }
            }

            1.toByte() -> {
                val sp = Xtudr

                // For members who are not unlimited, the switch goes back off and nothing is sent.
                if (!sp.unlimitedMember) {
                    activity.binding.nsfwSwitch.isChecked = false
                } else {
                    // A switch has already toggled itself when its click listener runs, so true
                    // here means the user has just turned it on.
                    val safeEnabled = activity.binding.nsfwSwitch.isChecked

                    if (safeEnabled) {
                        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        val string = activity.getString(R.string.txtconfirm)
                        builder.setTitle(string)

                        val string2 = activity.getString(R.string.txtsafecti)
                        builder.setMessage(string2)
                        // The dialog is not cancelable, so it can only be closed through the two
                        // buttons in the custom layout.
                        builder.setCancelable(false)

                        val inflater = activity.layoutInflater
                        // The view is inflated without a parent because the builder attaches it as
                        // the dialog's content view.
                        val view = inflater.inflate(R.layout.custom_alert_buttons, null)
                        builder.setView(view)

                        // The dialog is created before the listeners so that each
                        // SettingsClickListener can be handed this same instance. The negative
                        // button gets code 0 and the positive button gets code 1.
                        val dialog = builder.create()

                        // Both ids must exist in custom_alert_buttons, or these non-null
                        // assertions throw.
                        val negativeButton = view.findViewById<Button>(R.id.negativeButton)!!
                        val positiveButton = view.findViewById<Button>(R.id.positiveButton)!!

                        negativeButton.setOnClickListener(
                            SettingsClickListener(activity, dialog, 0.toByte())
                        )
                        positiveButton.setOnClickListener(
                            SettingsClickListener(activity, dialog, 1.toByte())
                        )

                        dialog.show()
                    } else {
                        // When the switch is turned off, the thumb is tinted with colorTextThird.
                        // Then "1" is sent through enviaSafe, the shared userSafe flag is cleared,
                        // and the three refresh intents are broadcast.
                        activity.binding.nsfwSwitch.thumbDrawable
                            .setColorFilter(
                                activity.getColor(R.color.colorTextThird),
                                PorterDuff.Mode.MULTIPLY
                            )

                        activity.enviaSafe("1")

                        sp.userSafe = false

                        LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshUsersIntent)
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshChatsIntent)
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(activity.refreshProfileIntent)

                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. Local broadcasts are delivered later on the main thread,
                        // so receivers of the intents above already read "usuarioSafe" as false.
                        Xtudr.preferences.edit()
                            .putBoolean("usuarioSafe", false)
                            .apply()
                    }
                }
            }

            2.toByte() -> {
                // Opens a fixed web address with ACTION_VIEW. If no installed app handles it,
                // startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse("https://www.app.example/usuarios/androidapk")
                intent.data = uri
                activity.startActivity(intent)
            }

            3.toByte() -> {
                val anim = AnimationUtils.loadAnimation(activity, R.anim.microbounce)
                // The animation only begins on the next drawn frame, so the listener attached just
                // after startAnimation still receives its start and end callbacks.
                activity.binding.quickpro.setAnimation(anim)
                activity.binding.quickpro.startAnimation(anim)
                anim.setAnimationListener(
                    BounceAnimationListener(activity, 0.toByte())
                )
            }

            4.toByte() -> {
                val anim = AnimationUtils.loadAnimation(activity, R.anim.microbounce)
                activity.binding.moreditpro.setAnimation(anim)
                activity.binding.moreditpro.startAnimation(anim)
                anim.setAnimationListener(
                    BounceAnimationListener(activity, 1.toByte())
                )
            }

            5.toByte() -> {
                val anim = AnimationUtils.loadAnimation(activity, R.anim.microbounce)
                activity.binding.visitasmes.setAnimation(anim)
                activity.binding.visitasmes.startAnimation(anim)
                anim.setAnimationListener(
                    BounceAnimationListener(activity, 2.toByte())
                )
            }

            6.toByte() -> {
                // Mode 6 plays the larger bounce with no listener, so nothing follows when the
                // animation ends.
                val anim = AnimationUtils.loadAnimation(activity, R.anim.bounce)
                activity.binding.mastipocuenta.startAnimation(anim)
            }

            else -> {
                // This is the fallback for any mode outside 0 to 6. It uses the same pattern as
                // modes 3 to 5, with listener code 3.
                val anim = AnimationUtils.loadAnimation(activity, R.anim.microbounce)
                activity.binding.diasregistrado.setAnimation(anim)
                activity.binding.diasregistrado.startAnimation(anim)
                anim.setAnimationListener(
                    BounceAnimationListener(activity, 3.toByte())
                )
            }
        }
    }
}
