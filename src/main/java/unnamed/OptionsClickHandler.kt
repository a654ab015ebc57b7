/*
 * Reacts to taps on the options screen, with one listener instance per control; the action byte
 * picks the branch in onClick. Photo-slot branches record the slot in activity.selection and open
 * an add or remove menu, or show a no-connection sheet when offline. Switch branches copy the
 * switch's new state into a global Xtudr flag and tint its thumb orange or grey; some also send
 * the value through activity.updateSetting. Other branches close the screen, gate the
 * verified-only switch behind a subscription, or log the user out and wipe local data.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.NoConBottomSheetFragment
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.SocketIOClient
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Action codes map to photo slots as 7→1, 13→2, 0→4 and 1→5. Any other code not matched below
 * falls into the else branch, which acts as slot 3.
 */
class OptionsClickHandler
(
    val activity: OptionsActivity,
    val action: Byte
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Photo branches need a connection. The slot number is stored before a menu opens, so
            // the menu's later choice applies to that slot. An empty image view (null drawable)
            // offers photo options; a filled one offers removal.
            0.toByte() -> {
                if (Xtudr.connected) {
                    activity.selection = 4
                    if (activity.binding.myImage4.drawable == null) {
                        activity.showPhotoOptions()
                    } else {
                        activity.showRemoveOptions()
                    }
                } else {
                    // Offline, the tap only shows this sheet and leaves selection unchanged.
                    val options =
                        NoConBottomSheetFragment()
                    options.show(
                        activity.supportFragmentManager,
                        "NoConOpBottomSheetFragment"
                    )
                }
            }

            1.toByte() -> {
                if (Xtudr.connected) {
                    activity.selection = 5
                    if (activity.binding.myImage5.drawable == null) {
                        activity.showPhotoOptions()
                    } else {
                        activity.showRemoveOptions()
                    }
                } else {
                    val options =
                        NoConBottomSheetFragment()
                    options.show(
                        activity.supportFragmentManager,
                        "NoConOpBottomSheetFragment"
                    )
                }
            }

            2.toByte() -> {
                // A switch toggles itself before its click listener runs, so isChecked here is
                // already the state the user just chose.
                if (activity.binding.sonidoSwitch.isChecked) {
                    Xtudr.soundEnabled = true
                    activity.binding.sonidoSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    Xtudr.soundEnabled = false
                    activity.binding.sonidoSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }

            3.toByte() -> {
                if (activity.binding.vibracionSwitch.isChecked) {
                    Xtudr.vibrationEnabled = true
                    activity.binding.vibracionSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    Xtudr.vibrationEnabled = false
                    activity.binding.vibracionSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }

            4.toByte() -> {
                if (activity.binding.ocultaSwitch.isChecked) {
                    Xtudr.hiddenDistance = true
                    activity.binding.ocultaSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                    // Of the switches, only distance, explore and privacy send their value through
                    // updateSetting. Sound, vibration, screen-on and conversations change only the
                    // in-memory Xtudr flags.
                    activity.updateSetting("oculta_distancia", "1")
                } else {
                    Xtudr.hiddenDistance = false
                    activity.binding.ocultaSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.updateSetting("oculta_distancia", "0")
                }
            }

            5.toByte() -> {
                if (activity.binding.exploSwitch.isChecked) {
                    Xtudr.showInExplore = true
                    activity.binding.exploSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.updateSetting("explorar", "1")
                } else {
                    Xtudr.showInExplore = false
                    activity.binding.exploSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.updateSetting("explorar", "0")
                }
            }

            6.toByte() -> {
                if (activity.binding.privacySwitch.isChecked) {
                    // Privacy is kept as the string "1" when checked and "2" when unchecked, and
                    // the same strings go to updateSetting.
                    Xtudr.userPrivacy = "1"
                    activity.binding.privacySwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.updateSetting("tipo_privacidad", "1")
                } else {
                    Xtudr.userPrivacy = "2"
                    activity.binding.privacySwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.updateSetting("tipo_privacidad", "2")
                }
            }

            7.toByte() -> {
                if (Xtudr.connected) {
                    activity.selection = 1
                    if (activity.binding.myImage.drawable == null) {
                        activity.showPhotoOptions()
                    } else {
                        activity.showRemoveOptions()
                    }
                } else {
                    val options =
                        NoConBottomSheetFragment()
                    options.show(
                        activity.supportFragmentManager,
                        "NoConOpBottomSheetFragment"
                    )
                }
            }

            8.toByte() -> {
                if (activity.binding.screenSwitch.isChecked) {
                    Xtudr.keepScreenOn = true
                    // The flag affects only this activity's window, and the global keepScreenOn
                    // value records the choice.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    activity.binding.screenSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    Xtudr.keepScreenOn = false
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    activity.binding.screenSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }

            9.toByte() -> {
                if (activity.binding.convSwitch.isChecked) {
                    Xtudr.allConversations = true
                    activity.binding.convSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorOrange),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    Xtudr.allConversations = false
                    activity.binding.convSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }

            10.toByte() -> {
                if (activity.binding.veriSwitch.isChecked) {
                    // Only pro or unlimited members may turn this switch on. Anyone else sees it
                    // flipped back and gets a subscription prompt.
                    if (Xtudr.proUser || Xtudr.unlimitedMember) {
                        activity.binding.veriSwitch.thumbDrawable.setColorFilter(
                            activity.getColor(R.color.colorOrange),
                            PorterDuff.Mode.MULTIPLY
                        )
                        // Runs on the IO dispatcher inside lifecycleScope, so the work is
                        // cancelled if the activity is destroyed first.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activateSubvalidado(activity)
                        }
                    } else {
                        // Unchecking in code does not call onClick again, so this branch does not
                        // loop. The thumb tint is left untouched here.
                        Xtudr.subVerified = "false"
                        activity.binding.veriSwitch.isChecked = false
                        val alertDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        alertDialog.setTitle(activity.resources.getString(R.string.txtacsi))
                        alertDialog.setMessage(activity.resources.getString(R.string.paraprounl))
                        // The positive button leads to the subscription screen through
                        // SubscriptionAction; the negative button only dismisses the dialog.
                        alertDialog.setPositiveButton(
                            activity.resources.getString(R.string.ver_susc),
                            DialogConfirmListener(activity, SubscriptionAction(16), 0)
                        )
                        alertDialog.setNegativeButton(
                            activity.resources.getString(R.string.text_cancel),
                            DialogCancelListener(20)
                        )
                        alertDialog.show()
                    }
                } else {
                    // The global value is cleared at once, before the background deactivation
                    // runs, so the UI state does not wait on it.
                    Xtudr.subVerified = "false"
                    activity.binding.veriSwitch.thumbDrawable.setColorFilter(
                        activity.getColor(R.color.colorTextThird),
                        PorterDuff.Mode.MULTIPLY
                    )
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        deactivateSubvalidado(activity)
                    }
                }
            }

            11.toByte() -> {
                // The transition override comes after the finish call so that this close uses the
                // from_left_in/from_right_out animations.
                activity.finishAfterTransition()
                activity.overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out)
            }

            12.toByte() -> {
                // The token is read before the session, preferences and files are cleared, so the
                // log-out call launched at the end still has it.
                val token = Xtudr.userToken
                // runBlocking holds this click on the calling thread until the Room tables are
                // cleared, as a ban does, so the wipe completes before any other local data.
                runBlocking(Dispatchers.IO) {
                    Xtudr.database.clearAllTables()
                }
                // The logout button pulses for 1500 ms with linear timing. X and Y scale in
                // opposite phases, for example 1.25 wide while 0.75 tall, then 0.75 wide while
                // 1.25 tall, and both end at 1.0.
                val scaleDownX: ObjectAnimator =
                    ObjectAnimator.ofFloat(activity.binding.btnDesconectar, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f)
                val scaleDownY: ObjectAnimator =
                    ObjectAnimator.ofFloat(activity.binding.btnDesconectar, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f)
                val scaleDown = AnimatorSet()
                scaleDown.playTogether(scaleDownX, scaleDownY)
                scaleDown.duration = 1500
                scaleDown.interpolator = LinearInterpolator()
                for (animator in scaleDown.childAnimations) {
                    val scaleAnimator = animator as ObjectAnimator
                }
                scaleDown.start()
                // Detaches the user id and the notification subscription, then closes the socket,
                // before the screen changes.
                TelnoTec.setUserId(null)
                TelnoTec.unsubscribeFromNotifications()
                SocketIOClient.desconecta()
                // LoginActivity is started before finishAffinity, which finishes this activity and
                // those below it with the same affinity in this task.
                val intent = Intent(activity, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finishAffinity()
                // Local wipe runs after LoginActivity is started: the "XtudrPref" preferences
                // (apply writes asynchronously), and the cache and files directories.
                val prefs = activity.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                activity.applicationContext.cacheDir.deleteRecursively()
                activity.applicationContext.filesDir.deleteRecursively()
                // Removes every attached fragment at once. The allowing-state-loss form does not
                // throw even after the finish calls above, when state may already be saved.
                for (fragment in activity.supportFragmentManager.fragments) {
                    activity.supportFragmentManager.beginTransaction().remove(fragment)
                        .commitNowAllowingStateLoss()
                }
                // The log-out coroutine receives the token captured at the top of this branch,
                // because the session data has been wiped by this point.
                activity.lifecycleScope.launch(Dispatchers.IO, block = LogoutCoroutine(token, activity, null, 10) as suspend CoroutineScope.() -> Unit)
            }

            13.toByte() -> {
                if (Xtudr.connected) {
                    activity.selection = 2
                    if (activity.binding.myImage2.drawable == null) {
                        activity.showPhotoOptions()
                    } else {
                        activity.showRemoveOptions()
                    }
                } else {
                    val options =
                        NoConBottomSheetFragment()
                    options.show(
                        activity.supportFragmentManager,
                        "NoConOpBottomSheetFragment"
                    )
                }
            }

            else -> {
                if (Xtudr.connected) {
                    activity.selection = 3
                    if (activity.binding.myImage3.drawable == null) {
                        activity.showPhotoOptions()
                    } else {
                        activity.showRemoveOptions()
                    }
                } else {
                    val options =
                        NoConBottomSheetFragment()
                    options.show(
                        activity.supportFragmentManager,
                        "NoConOpBottomSheetFragment"
                    )
                }
            }
        }
    }

}
