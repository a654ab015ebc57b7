/*
 * Runs one click action chosen by the kind byte, first casting target to the type that branch
 * expects. Most branches check input from a view binding, show an error string and stop, or pass
 * the work to a method on the target, often inside the target's lifecycleScope on Dispatchers.IO.
 * Some branches share signup state through static fields: the password branch stores signupNote,
 * and the birthdate branch later reads it and passes it to registerUser along with the stored
 * nickname, email and birthdate.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.PrivacyActivity
import com.obratia.xtudrandroid.PrivacyLoginActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.RemoteBirthActivity
import com.obratia.xtudrandroid.TermsActivity
import com.obratia.xtudrandroid.Xtudr
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind value decides which concrete type target must be. A mismatched pair, such as kind 4
 * with a target that is not a LocationSendDialog, throws ClassCastException at the cast in
 * onClick.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 to 11 have their own branches. Any other value falls through to else, which
        // treats target as a DialogWrapper and only dismisses it.
        when (kind.toInt()) {
            0 -> {
                val activity = target as PrivacyLoginActivity
                activity.proceed()
                return
            }
            1 -> {
                val fragment = target as RecyclerFragment
                // The picker is built against the fragment's host activity but also gets the
                // fragment itself. Cropping is turned on, the size limit is set to 2,097,152 (2 ×
                // 1024 × 1024), both dimensions are capped at 2000, and then the picker starts.
                ImagePickerBuilder(fragment.requireActivity()).also { imagePickerBuilder ->
                    imagePickerBuilder.fragment = fragment
                    imagePickerBuilder.crop = true
                    imagePickerBuilder.maxSize = 2_097_152L
                    imagePickerBuilder.maxWidth = 2000
                    imagePickerBuilder.maxHeight = 2000
                }.start()
                return
            }
            2 -> {
                val dialog = target as RememberPasswordDialog
                val binding = dialog.binding
                val text = binding.input.text
                if (text != null) {
                    // Empty input shows text_complete and input without '@' shows
                    // text_emailnotvalid; in either case no reminder is sent.
                    if (text.length == 0) {
                        binding.message.setText(dialog.resources.getString(R.string.text_complete))
                        return
                    }

                    if (!text.contains("@", false)) {
                        binding.message.setText(dialog.resources.getString(R.string.text_emailnotvalid))
                        return
                    }
                }

                // Before the request starts, the button's activated state is cleared and it is
                // dimmed to half opacity while sendReminder runs on the IO dispatcher.
                binding.button.isActivated = false
                binding.button.alpha = 0.5f
                dialog.lifecycleScope.launch(Dispatchers.IO) {
                    dialog.sendReminder(text)
                }
                return
            }
            3 -> {
                val activity = target as RemoteBirthActivity
                // DatePicker months are zero-based, hence the +1: picking March gives month 2,
                // which is stored as "3".
                activity.year = activity.binding.datePicker.year.toString()
                activity.month = (activity.binding.datePicker.month + 1).toString()
                activity.day = activity.binding.datePicker.dayOfMonth.toString()

                // Pads single-digit values to two digits, so "3" becomes "03", while "15" matches
                // no case and stays unchanged.
                when (activity.day) {
                    "1" -> activity.day = "01"
                    "2" -> activity.day = "02"
                    "3" -> activity.day = "03"
                    "4" -> activity.day = "04"
                    "5" -> activity.day = "05"
                    "6" -> activity.day = "06"
                    "7" -> activity.day = "07"
                    "8" -> activity.day = "08"
                    "9" -> activity.day = "09"
                }

                when (activity.month) {
                    "1" -> activity.month = "01"
                    "2" -> activity.month = "02"
                    "3" -> activity.month = "03"
                    "4" -> activity.month = "04"
                    "5" -> activity.month = "05"
                    "6" -> activity.month = "06"
                    "7" -> activity.month = "07"
                    "8" -> activity.month = "08"
                    "9" -> activity.month = "09"
                }

                // saveBirthdate runs on the main dispatcher, and only after year, month and day
                // have all been set and padded.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.saveBirthdate()
                }.start()
                return
            }
            4 -> {
                val dialog = target as LocationSendDialog
                LocalBroadcaster.getInstance(dialog.requireContext())
                    .send(dialog.sendIntent)
                dialog.dismiss()
                return
            }
            5 -> {
                val fragment = target as BirthDateFragment
                fragment.yearText = fragment.binding.datePicker.year.toString()
                // %02d applies the same zero padding as the kind 3 branch in one step: month index
                // 0 becomes "01" and day 7 becomes "07".
                fragment.monthText = java.lang.String.format("%02d", fragment.binding.datePicker.month + 1)
                fragment.dayText    = java.lang.String.format("%02d", fragment.binding.datePicker.dayOfMonth)

                val birthYear = fragment.binding.datePicker.year
                val birthMonth = fragment.binding.datePicker.month
                val birthDay = fragment.binding.datePicker.dayOfMonth
                val today = Calendar.getInstance()
                val birthDate = Calendar.getInstance().apply {
                    set(birthYear, birthMonth, birthDay)
                }

                // Age is the difference in years, reduced by one when today's day-of-year comes
                // before the birth date's, meaning the birthday has not happened yet this year.
                // Someone born 18 calendar years ago whose birthday is still ahead gets 17 and
                // takes the under-18 branch.
                val age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
                val adjustedAge =
                    if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) age - 1
                    else age

                if (adjustedAge < 18) {
                    // For users under 18, only the analytics event is tracked; nothing is stored
                    // and registration does not start.
                    Analytics.getInstance().track("gounder")
                } else {
                    // Built as year-month-day with padded parts, so month index 0 and day 7 give a
                    // value ending in "-01-07".
                    val birthdate = "${fragment.yearText}-${fragment.monthText}-${fragment.dayText}"
                    val userStore = Xtudr.preferenceStore
                    userStore.setUsuariosignupBirthdate(birthdate)
                    val nickname    = Xtudr.signupNickname.getValue(userStore, UserSettings.PROPERTIES[71]) as String
                    val email       = Xtudr.signupEmail.getValue(userStore, UserSettings.PROPERTIES[72]) as String
                    // signupNote holds the password saved by the kind 8 branch, so that dialog
                    // must have completed before this click.
                    val password    = Xtudr.signupNote
                    val birthdateCt = Xtudr.signupBirthdate.getValue(userStore, UserSettings.PROPERTIES[73]) as String
                    val userSystem  = userStore.getUsuariouserSystem()

                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.registerUser(nickname, email, password, birthdateCt, userSystem)
                    }
                }
                return
            }
            6 -> {
                val dialog = target as SignupEmailDialogFragment
                val binding = dialog.binding
                val email = binding.input.text.toString()

                // Runs the same checks as the reminder dialog: empty input shows text_complete,
                // input without '@' shows text_emailnotvalid, and only input that passes both
                // reaches checkEmailAvailability.
                if (email.length == 0) {
                    binding.message.setText(dialog.resources.getString(R.string.text_complete))
                    return
                }

                if (!email.contains("@", false)) {
                    binding.message.setText(dialog.resources.getString(R.string.text_emailnotvalid))
                    return
                }

                dialog.lifecycleScope.launch(Dispatchers.IO) {
                    dialog.checkEmailAvailability(email)
                }.start()
                return
            }
            7 -> {
                val dialog = target as SignupNameDialog
                val binding = dialog.binding
                val name = binding.input.text.toString()

                // Empty names and names containing a space both show opt_name_espacios; only a
                // non-empty name with no spaces reaches checkNickname on the IO dispatcher.
                if (name.length == 0) {
                    binding.message.setText(R.string.opt_name_espacios)
                    return
                }

                if (!name.contains(" ", false)) {
                    dialog.lifecycleScope.launch(Dispatchers.IO) {
                        dialog.checkNickname(name)
                    }.start()
                    return
                }

                binding.message.setText(R.string.opt_name_espacios)
                return
            }
            8 -> {
                val dialog = target as SignupPasswordDialogFragment
                val binding = dialog.binding
                val password = binding.input.text.toString()

                if (password.length == 0) {
                    binding.message.setText(dialog.resources.getString(R.string.text_complete))
                    return
                }

                // Minimum length is six: "abcde" shows err_pass_short, while "abcdef" is saved to
                // signupNote and the dialog closes without any request.
                if (password.length < 6) {
                    binding.message.setText(dialog.resources.getString(R.string.err_pass_short))
                    return
                }

                Xtudr.signupNote = password
                dialog.dismiss()
                return
            }
            9 -> {
                val dialog = target as LoadingDialog
                // Acts only when the dialog allows dismissal and is showing. The first click sets
                // both flags, so cancel runs at once; later clicks cancel only while
                // pendingDismiss is still true.
                if (dialog.canDismiss && dialog.isShowing) {
                    if (!dialog.dismissRequested) {
                        dialog.pendingDismiss = true
                        dialog.dismissRequested = true
                    }

                    if (dialog.pendingDismiss) {
                        dialog.cancel()
                    }
                }
                return
            }
            10 -> {
                val activity = target as TermsActivity
                // Turns on collection and the personalized-ads user property, then grants all four
                // consent types in a single setConsent call.
                activity.firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                activity.firebaseAnalytics.setUserProperty("allow_personalized_ads", "true")

                val consentMap = LinkedHashMap<ConsentType, ConsentStatus>().apply {
                    put(ConsentType.AD_STORAGE, ConsentStatus.GRANTED)
                    put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED)
                    put(ConsentType.AD_USER_DATA, ConsentStatus.GRANTED)
                    put(ConsentType.AD_PERSONALIZATION, ConsentStatus.GRANTED)
                }
                activity.firebaseAnalytics.setConsent(consentMap)

                activity.startActivity(
                    Intent(activity, PrivacyActivity::class.java)
                )
                // Finishing TermsActivity after starting PrivacyActivity means Back does not
                // return to the terms screen.
                activity.finish()
                return
            }
            11 -> {
                val fragment = target as ZoomImageFragment
                fragment.startActivity(
                    Intent(fragment.requireContext(), AccionesActivity::class.java)
                )
                val activity: Activity? = fragment.activity
                // The fragment's activity is null once the fragment is detached, so the host is
                // finished only while it is attached.
                activity?.finish()
                return
            }
            else -> {
                (target as DialogWrapper).dismiss()
                return
            }
        }
    }
}
