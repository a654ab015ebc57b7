/*
 * Runs one of many unrelated one-shot actions, chosen by the byte `kind`, against `target`, which
 * each branch casts to the object it works on: a view model, activity, fragment, dialog, writer,
 * tracker, adapter or image listener. `create` copies `target` and `kind` into a new instance for
 * a given completion, and `invoke` runs that copy's `invokeSuspend` at once, passing its result
 * out only for kinds 4 and 24. Several branches write profile values into the shared
 * `preferenceStore` and mirror the same values into a shared-preferences file, so the two stay in
 * step. Kinds 1 and 22 make HTTP calls through FirebasePerfOkHttpClient.execute and read the
 * response in place. The companion provides a NumberPicker helper that needs no instance.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import coil3.target.ImageViewTarget
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.AyudaActivity
import com.obratia.xtudrandroid.GifMainActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.NewSignupActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One coroutine body shared by several screens; `kind` selects the action run on `target`.
class ActionCoroutine(
    val target: Any?,
    completion: ContinuationHandle?,
    val kind: Byte,
) : CoroutineBody(2, completion), BiCallable {
    companion object {
        /**
         * Fills a NumberPicker with `values` as its labels and selects `selected`, over a range
         * from 0 to the last index. The text "Cualquiera" always selects index 0. Example: values
         * ["S","M","L"] with selected "M" gives maxValue 2 and value 1. A label that is not in the
         * array makes indexOf return -1, and that -1 is what gets passed to the picker.
         */
        @JvmStatic
        fun bindPickerValues(picker: NumberPicker, values: Array<String>, selected: String) {
            picker.minValue = 0
            // An empty array gives maxValue -1 here.
            picker.maxValue = values.size - 1
            picker.displayedValues = values
            picker.value = if (selected != "Cualquiera") values.indexOf(selected) else 0
        }
    }

    /**
     * Returns a fresh instance with the same target and kind, bound to the given completion, so
     * each run of `invoke` gets its own continuation.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return ActionCoroutine(target, completion, kind)
    }

    /**
     * Runs the action at once on a new instance from `create` and ignores `scope`. Only kinds 4
     * and 24 hand back what `invokeSuspend` returned: Unit for kind 4, or the ResultHolder.Error
     * for kind 24. Every other kind yields Unit. The cast throws if `completion` is not a
     * ContinuationHandle.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val result = (create(scope, completion as ContinuationHandle) as ActionCoroutine).invokeSuspend(Unit)
        return when (kind.toInt()) {
            4, 24 -> result
            else -> Unit
        }
    }

    /**
     * Picks the branch by `kind` and casts `target` to the type that branch expects, so a kind
     * paired with a target of another type ends in a ClassCastException. `result` is never read.
     * Every branch returns Unit except kind 24 and the early exit of kind 4.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val viewModel = this.target as VisitStatsViewModel
                // postValue lets this run off the main thread; the LiveData then delivers false to
                // its observers on the main thread.
                viewModel.alertsData.postValue(false)
            }
            1 -> {
                try {
                    val builder = RequestBuilder(15)
                    builder.url("https://www.service.example/usuarios/app_reset_me_pones/" + Xtudr.preferenceStore.usuarioToken2)
                    val request = RequestWrapper(builder)
                    val client = (this.target as VisitsViewModel).httpClient
                    // `use` closes the response in every case. launchCount is reset only when the
                    // response reports success, and a completed but unsuccessful response leaves
                    // it unchanged.
                    FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false)).use { response ->
                        if (response.successful) {
                            Xtudr.launchCount = 0
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, from the network or elsewhere, also resets launchCount.
                    Xtudr.launchCount = 0
                }
            }
            2 -> {
                // Kinds 2, 7, 20 and 28 build the same overlay message on different activities and
                // differ only in the listener object attached.
                val activity = this.target as AyudaActivity
                val toast = ToastBuilder(activity)
                toast.blur = true
                // Attaching to the decor view lays the message over the whole window rather than
                // only the content view.
                toast.container = activity.window.decorView as ViewGroup
                toast.icon = "\uD83D\uDD25"
                val string = activity.getString(R.string.numepde)
                toast.setMessage(string)
                toast.duration = 4000
                toast.height = -2
                val font = activity.resources.getFont(R.font.roboto_regular)
                toast.typeface = font
                toast.listener = Analytics(activity, 9)
                toast.marginHorizontal = 20
                toast.marginVertical = 20
                toast.show()
            }
            3 -> {
                val context = this.target as Context
                // Only a Context is needed, so `target` may be any context, such as an activity or
                // the application.
                Toast.makeText(context, context.getString(R.string.txtnoaccess), Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val writer = this.target as ConnectionWriter
                // The whole step holds writer.lock, so the flush and the compaction cannot
                // interleave with other code that synchronizes on the same lock.
                synchronized(writer.lock) {
                    // A writer that is stopped or already closed is left untouched, and Unit is
                    // returned at once.
                    if (!writer.running || writer.closed) {
                        return Unit
                    }
                    try {
                        writer.flush()
                    } catch (ex: IOException) {
                        // A failed flush is only recorded, and the compaction check below still
                        // runs.
                        writer.failedFlush = true
                    }
                    try {
                        // Compaction starts at 2000 buffered bytes: 1999 skips it and 2000
                        // triggers it.
                        if (writer.bufferedBytes >= 2000) {
                            writer.compact()
                        }
                    } catch (ex: IOException) {
                        // When compaction fails, the flag is set and the writer's sink is swapped
                        // for a SinkWrapper over a NullSink, so later writes go there instead of
                        // to the old sink.
                        writer.failedCompact = true
                        val nullSink = NullSink()
                        writer.sink = SinkWrapper(nullSink)
                    }
                }
            }
            5 -> {
                val fragment = this.target as DocumentsFragment
                // Shows the loading view; the cast means the binding's loadingView must be a
                // TextView or one of its subclasses.
                val binding = fragment.binding
                (binding.loadingView as TextView).visibility = View.VISIBLE
            }
            6 -> {
                // Reads the current height filter bounds from the store and hands them to
                // DataFetch. That runs on the main dispatcher in the fragment's lifecycleScope, so
                // it is cancelled once the fragment's lifecycle is destroyed.
                val store = Xtudr.preferenceStore
                val min = store.usuariofilterAlturaMin
                val max = store.usuariofilterAlturaMax
                val fragment = this.target as HeightFilterFragment
                val scope = fragment.lifecycleScope
                val fetch = DataFetch(fragment, min, max, null, 3)
                scope.launch(Dispatchers.Main, block = fetch)
            }
            7 -> {
                val activity = this.target as GifMainActivity
                val toast = ToastBuilder(activity)
                toast.blur = true
                toast.container = activity.window.decorView as ViewGroup
                toast.icon = "\uD83D\uDD25"
                val string = activity.getString(R.string.numepde)
                toast.setMessage(string)
                toast.duration = 4000
                toast.height = -2
                val font = activity.resources.getFont(R.font.roboto_regular)
                toast.typeface = font
                toast.listener = TaggedHolder(activity, 0)
                toast.marginHorizontal = 20
                toast.marginVertical = 20
                toast.show()
            }
            8 -> {
                // The target may be null, in which case nothing happens; otherwise a
                // SocketCloseTask for that scope is passed to Executor2.execute instead of running
                // here.
                val activityScope = this.target as ActivityScope?
                if (activityScope != null) {
                    Executor2.execute(SocketCloseTask(activityScope, 0))
                }
            }
            9 -> {
                val tracker = this.target as TableInvalidationTracker
                // incrementAndGet adds exactly one for each call, even when callers run
                // concurrently.
                tracker.pendingCount.incrementAndGet()
            }
            10 -> {
                val activity = this.target as NewSignupActivity

                // Shows the progress bar first, then handles the fragments and the back stack, and
                // only after that moves to GridActivity.
                val binding = activity.binding;
                (binding.progress as ProgressBar).visibility = View.VISIBLE;

                val list = activity.supportFragmentManager.c.f()
                // A separate transaction is built for each fragment in the list, and the back
                // stack action below runs once, after the loop ends.
                for (fragment in list) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = androidx.fragment.app.a(supportFragmentManager)
                    transaction.i(fragment)
                    transaction.f(false, true)
                }
                val supportFragmentManager = activity.supportFragmentManager
                supportFragmentManager.y(PopBackStackAction(supportFragmentManager, -1), false)

                val intent = Intent(activity, GridActivity::class.java)
                // CLEAR_TOP, CLEAR_TASK and NEW_TASK are set so the signup screens are not left
                // under GridActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            11 -> {
                val store = Xtudr.preferenceStore
                // Kinds 11, 12, 14, 16 and 17 follow one pattern. A numeric tag goes into
                // usuarioselectedObject, and the picker's visible label at its current index goes
                // into usuarioselectedValue. The fragment's own field goes into the matching
                // profile field and is copied to the preferences file. The label and the stored
                // value come from different sources, so they need not be equal.
                store.usuarioselectedObject = 6
                val fragment = this.target as BodyOptionsFragment
                // displayedValues[value] is the label shown at the picker's current position; an
                // index outside that array throws here.
                val selected = fragment.binding.picker.displayedValues[fragment.binding.picker.value]
                store.usuarioselectedValue = selected
                store.usuariouserBody = fragment.pendingText

                // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background, so the value
                // may not be on disk yet when dismiss runs.
                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_body", fragment.pendingText)
                edit.apply()
                // The event is tracked before dismiss, so it is recorded even though the fragment
                // closes right after.
                Analytics.platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            12 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 2
                val fragment = this.target as ConditionOptionsFragment
                val selected = fragment.binding.picker.displayedValues[fragment.binding.picker.value]
                store.usuarioselectedValue = selected
                store.usuariouserCondition = fragment.pendingValue

                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_condition", fragment.pendingValue)
                edit.apply()
                Analytics.platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            13 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 1
                val fragment = this.target as OptionsDescriptionFragment
                val binding = fragment.binding
                // The input text is read again for each of the three writes, so the selected
                // value, the profile field and the preference all get the same text.
                store.usuarioselectedValue = (binding.input as AppCompatEditText).text.toString()
                store.usuariouserDescription = (binding.input as AppCompatEditText).text.toString()

                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_description", (binding.input as AppCompatEditText).text.toString())
                edit.apply()
                Analytics.platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            14 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 7
                val fragment = this.target as EthnicityFragment
                val selected = fragment.binding.picker.displayedValues[fragment.binding.picker.value]
                store.usuarioselectedValue = selected
                store.usuariouserEthnicy = fragment.pendingEthnicity

                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_ethnicy", fragment.pendingEthnicity)
                edit.apply()
                Analytics.platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            15 -> {
                val binding = (this.target as NameOptionsFragment).binding
                // Kind 26 puts the same string resource on SignupNameDialog's text view.
                binding.label.setText(R.string.opt_name_yaexist)
            }
            16 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 8
                val fragment = this.target as RolePickerFragment
                val selected = fragment.binding.picker.displayedValues[fragment.binding.picker.value]
                store.usuarioselectedValue = selected
                store.usuariouserRole = fragment.pendingRole

                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_role", fragment.pendingRole)
                edit.apply()
                Analytics.platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            17 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 9
                val fragment = this.target as FrequencyFragment
                val selected = fragment.binding.picker.displayedValues[fragment.binding.picker.value]
                store.usuarioselectedValue = selected

                // The profile field and the preference both take the fragment's lastValue, while
                // the selected value takes the picker label.
                store.usuariouserSafe = fragment.lastValue
                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_safe", fragment.lastValue)
                edit.apply()

                val platform = Analytics.platform
                platform.defaultInstance.track("actualizaOptions")
                fragment.dismiss()
            }
            18 -> {
                val store = Xtudr.preferenceStore
                store.usuarioselectedObject = 2
                val fragment = this.target as SystemOptionsFragment
                val binding = fragment.binding
                // This branch takes its label from the Spinner's selected item rather than from a
                // NumberPicker.
                store.usuarioselectedValue = (binding.spinner as Spinner).selectedItem.toString()
                store.usuariouserSystem = fragment.initialSystem

                val edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
                edit.putString("usuariouser_system", fragment.initialSystem)
                edit.apply()

                val platform = Analytics.platform
                platform.defaultInstance.track("actualizaAccount")
                // Only the exact text "imperial" counts as imperial; any other value, including a
                // different letter case, is tracked as metric. actualizaAccount is tracked first
                // in both cases.
                if ((fragment.initialSystem == "imperial")) {
                    platform.defaultInstance.track("actualizaImperial")
                }
                else {
                    platform.defaultInstance.track("actualizaMetrico")
                }
                fragment.dismiss()
            }
            19 -> {
                val dialog = this.target as FlexibleAlertDialog
                dialog.dismiss()
            }
            20 -> {
                val activity = this.target as ProfilePagerActivity
                val toast = ToastBuilder(activity)
                toast.blur = true
                toast.container = activity.window.decorView as ViewGroup
                toast.icon = "\uD83D\uDD25"
                val string = activity.getString(R.string.numepde)
                toast.setMessage(string)
                toast.duration = 4000
                toast.height = -2
                val font = activity.resources.getFont(R.font.roboto_regular)
                toast.typeface = font
                toast.listener = TaggedHandler(activity, 14)
                toast.marginHorizontal = 20
                toast.marginVertical = 20
                toast.show()
            }
            21 -> {
                val dialog = this.target as RememberPasswordDialog
                dialog.dismiss()
            }
            22 -> {
                val viewModel = this.target as StartupViewModel
                // Fetches the profile for viewModel.token and, when the reply is usable,
                // overwrites the profile fields both in the store and in the preferences file.
                try {
                    val builder = RequestBuilder(15)
                    builder.url("https://www.service.example/usuarios/app_profile_data_new/" + viewModel.token)
                    val request = RequestWrapper(builder)
                    // Uses the shared OkHolder client, while kind 1 uses the view model's own
                    // client.
                    val client = OkHolder.getInstance()
                    FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false)).use { response ->
                        val body = response.body.string()
                        // An empty body leaves every stored value as it was.
                        if (body.isNotEmpty()) {
                            // Only go on when the body is valid JSON (object or array)
                            val isJson = try {
                                JSONObject(body)
                                true
                            } catch (ex: JSONException) {
                                // Example: "{}" passes on the first parse, "[1]" fails as an
                                // object but passes as an array, and "oops" fails both parses and
                                // ends the block.
                                try {
                                    JSONArray(body)
                                    true
                                } catch (ex2: JSONException) {
                                    false
                                }
                            }
                            // return@use leaves only the lambda; the branch then falls through to
                            // the final return Unit.
                            if (!isJson) {
                                return@use
                            }
                            // The body is parsed again, this time as an object. A body that passed
                            // only as an array throws JSONException here, and the outer catch
                            // prints it.
                            val obj = JSONObject(body)
                            val store = Xtudr.preferenceStore
                            // getString throws if a key is absent. The fields set before that key
                            // stay in the store, and nothing reaches the preferences file, because
                            // those writes come later.
                            store.usuariouserNickname = obj.getString("user_nickname")
                            store.usuariouserDescription = obj.getString("user_description")
                            store.usuariouserCondition = obj.getString("user_condition")
                            store.usuariouserBirthdate = obj.getString("user_birthdate")
                            store.usuariouserHeight = obj.getString("user_height")
                            store.usuariouserWeight = obj.getString("user_weight")
                            store.usuariouserBody = obj.getString("user_body")
                            store.usuariouserEthnicy = obj.getString("user_ethnicy")
                            store.usuariouserRole = obj.getString("user_role")
                            store.usuariouserSafe = obj.getString("user_safe")
                            store.usuariouserEmail = obj.getString("user_email")
                            store.usuariouserPrivacy = obj.getString("user_privacy")

                            // When user_pending is "rechazada", a fixed placeholder image address
                            // is used. Otherwise the server's relative user_image path is appended
                            // to the site root, so "/img/a.jpg" becomes that root followed by
                            // /img/a.jpg.
                            store.usuariouserImage = if (((obj.getString("user_pending") == "rechazada"))) "https://www.service.example/images/getToken/0ce8c6806ec351e5355bc3759540abc6/mini/C/0ce8c6806ec351e5355bc3759540abc6.jpg" else "https://www.service.example" + obj.getString("user_image");
                            store.usuariouserPending = obj.getString("user_pending")

                            // The same values are mirrored under keys prefixed usuario, with the
                            // same image rule, and all of them are written by a single apply.
                            val sharedPreferences = UserSettings.appContext.getSharedPreferences("XtudrPref", 0)
                            val edit = sharedPreferences.edit()
                            edit.putString("usuariouser_nickname", obj.getString("user_nickname"))
                            edit.putString("usuariouser_description", obj.getString("user_description"))
                            edit.putString("usuariouser_condition", obj.getString("user_condition"))
                            edit.putString("usuariouser_birthdate", obj.getString("user_birthdate"))
                            edit.putString("usuariouser_height", obj.getString("user_height"))
                            edit.putString("usuariouser_weight", obj.getString("user_weight"))
                            edit.putString("usuariouser_body", obj.getString("user_body"))
                            edit.putString("usuariouser_ethnicy", obj.getString("user_ethnicy"))
                            edit.putString("usuariouser_role", obj.getString("user_role"))
                            edit.putString("usuariouser_safe", obj.getString("user_safe"))
                            edit.putString("usuariouser_email", obj.getString("user_email"))
                            edit.putString("usuariouser_privacy", obj.getString("user_privacy"))
                            edit.putString("usuariouser_image", if (((obj.getString("user_pending") == "rechazada"))) "https://www.service.example/images/getToken/0ce8c6806ec351e5355bc3759540abc6/mini/C/0ce8c6806ec351e5355bc3759540abc6.jpg" else "https://www.service.example" + obj.getString("user_image"))
                            edit.putString("usuariouser_pending", obj.getString("user_pending"))
                            edit.apply()
                        }
                    }
                } catch (exception: Exception) {
                    // Failures are only printed, and the store keeps whatever was written before
                    // the error.
                    exception.printStackTrace()
                }
            }
            23 -> {
                val fragment = this.target as SendPrivateImageBottomSheetFragment
                // requireContext throws if the fragment is not attached, so this kind must run
                // while the fragment is attached.
                val context = fragment.requireContext()
                val builder = DialogBuilder(context, 27)

                val string = fragment.resources.getString(R.string.txt_del_priv)

                val params = builder.params
                params.title = string
                params.frameId = R.id.privates_frame_layout
                val manager = fragment.childFragmentManager
                params.manager = manager
                params.layout = R.layout.layout_builder
                val query = VisitorsQueryBlock(1)
                params.query = query
                val callback = LambdaDispatcher(fragment, 12)
                params.callback = callback
                
                // show() comes last, after the title, frame, manager, layout, query and callback
                // are all set on params.
                builder.show()
            }
            24 -> {
                // Returns the wrapped error as the result; invoke passes it out unchanged.
                val error = this.target as ResultHolder.Error
                return error
            }
            25 -> {
                val fragment = this.target as BirthDateFragment
                fragment.dismiss()
            }
            26 -> {
                val binding = (this.target as SignupNameDialog).binding
                binding.textView.setText(R.string.opt_name_yaexist)
            }
            27 -> {
                val adapter = this.target as MediaGridAdapter
                // Calls the adapter's click callback with no arguments.
                adapter.onItemClick.invoke()
            }
            28 -> {
                val activity = this.target as UserPicsActivity
                val toast = ToastBuilder(activity)
                toast.blur = true
                toast.container = activity.window.decorView as ViewGroup
                toast.icon = "\uD83D\uDD25"
                val string = activity.getString(R.string.numepde)
                toast.setMessage(string)
                toast.duration = 4000
                toast.height = -2
                val font = activity.resources.getFont(R.font.roboto_regular)
                toast.typeface = font
                toast.listener = TaggedHolder(activity, 26)
                toast.marginHorizontal = 20
                toast.marginVertical = 20
                toast.show()
            }
            else -> {
                // Every kind not listed above, including negative bytes and values above 28, lands
                // here and detaches an image request from its listener.
                val listener = this.target as ImageRequestAttachListener

                val disposable = listener.disposable
                if (disposable != null) {
                    val lifecycle = disposable.lifecycle
                    // The job is cancelled before the observers are removed, so the request stops
                    // even when no lifecycle is attached.
                    disposable.job.cancel()
                    val imageTarget: ImageViewTarget? = disposable.imageTarget
                    // The image target is removed only when both it and the lifecycle exist; the
                    // disposable itself is removed whenever a lifecycle exists.
                    if (imageTarget != null && lifecycle != null) {
                        lifecycle.removeObserver(imageTarget)
                    }
                    if (lifecycle != null) {
                        lifecycle.removeObserver(disposable)
                    }
                }
                // Cleared in every case, so a second run finds null and skips the cleanup.
                listener.disposable = null
            }
        }
        return Unit
    }
}
