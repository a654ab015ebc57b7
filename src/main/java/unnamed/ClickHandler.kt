/*
 * Turns a tap on one of a chat room's controls into a single action, chosen by kind. Kinds 0 to 2
 * first read the global Xtudr.connected flag and show a no-connection sheet when it is false. Kind
 * 0 also checks runtime permissions by API level before opening the voice sheet, and otherwise
 * asks the activity to request them. Kinds 3 and 4 mark the activity as syncing and start a
 * background chat-room task, kind 5 forwards to the activity's action button handler, and any
 * other kind builds and shows an album dialog that a coroutine fills in.
 */
package unnamed

import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.SendTextBottomSheetFragment
import com.obratia.xtudrandroid.Xtudr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(@JvmField val activity: ChatRoomActivity, @JvmField val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                val act = activity
                if (Xtudr.connected) {
                    // From API 33 image access is granted through READ_MEDIA_IMAGES rather than
                    // the external-storage permissions, so three permissions are required below 33
                    // and two from 33 on.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (CoreUtils.checkSelfPermission(act, "android.permission.READ_MEDIA_IMAGES") == PERMISSION_GRANTED && CoreUtils.checkSelfPermission(act, "android.permission.RECORD_AUDIO") == PERMISSION_GRANTED) {
                            // Every listed permission must be granted; if any one is missing, only
                            // the permission request runs and no sheet opens on this tap.
                            VoiceBottomSheetFragment(act, act.langObj).show(act.supportFragmentManager, "VOICE")
                        } else {
                            act.requestAudioPermissions()
                        }
                    } else {
                        if (CoreUtils.checkSelfPermission(act, "android.permission.READ_EXTERNAL_STORAGE") == PERMISSION_GRANTED && CoreUtils.checkSelfPermission(act, "android.permission.WRITE_EXTERNAL_STORAGE") == PERMISSION_GRANTED && CoreUtils.checkSelfPermission(act, "android.permission.RECORD_AUDIO") == PERMISSION_GRANTED) {
                            VoiceBottomSheetFragment(act, act.langObj).show(act.supportFragmentManager, "VOICE")
                        } else {
                            act.requestAudioPermissions()
                        }
                    }
                } else {
                    // A new sheet instance is made on each offline tap and shown under the tag
                    // NoConBottomSheetFragment; kinds 1 and 2 use the same tag when offline.
                    val disreg = NoConnectionBottomSheetFragment()
                    if (!disreg.isAdded()) {
                        disreg.show(act.supportFragmentManager, "NoConBottomSheetFragment")
                    } else {
                        disreg.dismiss()
                    }
                }
            }
            1 -> {
                val act = activity
                if (Xtudr.connected) {
                    // The location sheet uses the tag SendLocationBottomSheetFragment, so it can
                    // be found in the activity's fragment manager under that name.
                    val disreg = LocationSendDialog()
                    if (!disreg.isAdded()) {
                        disreg.show(act.supportFragmentManager, "SendLocationBottomSheetFragment")
                    } else {
                        disreg.dismiss()
                    }
                } else {
                    val disreg = NoConnectionBottomSheetFragment()
                    if (!disreg.isAdded()) {
                        disreg.show(act.supportFragmentManager, "NoConBottomSheetFragment")
                    } else {
                        disreg.dismiss()
                    }
                }
            }
            2 -> {
                val act = activity
                if (Xtudr.connected) {
                    val disreg = SendTextBottomSheetFragment()
                    if (!disreg.isAdded()) {
                        disreg.show(act.supportFragmentManager, "SendTextBottomSheetFragment")
                    } else {
                        disreg.dismiss()
                    }
                } else {
                    val disreg = NoConnectionBottomSheetFragment()
                    if (!disreg.isAdded()) {
                        disreg.show(act.supportFragmentManager, "NoConBottomSheetFragment")
                    } else {
                        disreg.dismiss()
                    }
                }
            }
            3, 4 -> {
                val act = activity
                // The flag is set on the calling thread before the IO task is launched; kinds 3
                // and 4 both start ChatRoomTask with the same argument 4.
                act.isSyncing = true
                act.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ChatRoomTask(act, null, 4)
                )
            }
            5 -> {
                val act = activity
                act.onActionButtonClick()
            }
            else -> {
                val act = activity
                // Two fresh holders go to AlbumChatLoader together with the inflated view and the
                // dialog; nothing in this handler reads them afterwards.
                val parsedMsgByNav = ObjectHolder()
                val parsedConBlock = ObjectHolder()
                val dialog = AlbumDialog(act)
                val window = dialog.getWindow()
                if (window != null) {
                    // Passing 0x400 as both value and mask changes only that bit and leaves the
                    // window's other flags as they were.
                    window.setFlags(0x400, 0x400)
                }
                // Inflated with no parent, so the layout's root is not given layout params from a
                // container.
                val dialogView = act.getLayoutInflater().inflate(R.layout.fragment_dialog_albumchat, null)
                // The loader runs on lifecycleScope, which uses the main thread and is cancelled
                // when the activity is destroyed.
                act.lifecycleScope.launch(
                    block = AlbumChatLoader(dialogView, act, parsedMsgByNav, parsedConBlock, dialog, null)
                )
                dialog.setCancelable(true)
                dialog.setContentView(dialogView)
                dialog.show()
            }
        }
    }
}
