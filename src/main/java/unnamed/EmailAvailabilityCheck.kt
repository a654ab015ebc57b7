/*
 * Checks with the server whether an email is taken, then updates the signup dialog. A non-zero
 * mode sends the request and reads the boolean respuesta field. It then runs a new instance with
 * mode 0 on the main dispatcher. Mode 0 only touches the UI, so emailExists matters only there.
 */
package unnamed

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class EmailAvailabilityCheck(private val mode: Byte, private var emailExists: Boolean, private val dialog: SignupEmailDialogFragment, private val email: String) {
	suspend fun run() {
		if (mode.toInt() != 0) {
			// mode == 1 (check server)
			// Check if email exists and show available or unavailable
			try {
				val chatSession = HttpClient()
				val httpUrl = HttpUrlBuilder().apply {
					scheme("https")
					host("www.service.example")
					addPathSegments("usuarios/app_comprueba_email/" + email)
				}.build()
				val request = RequestBuilder(15).apply {url = httpUrl}.let {
					RequestWrapper(it)
				}
				val http = FirebasePerfOkHttpClient.execute(CallWrapper(chatSession, request, false))
				val response = http.body.string()
				// An empty body, or any exception thrown in this block, ends the check with no UI
				// change, so the dialog stays open.
				if (response.isEmpty()) {
					return
				}
				val exists = JSONObject(response).getBoolean("respuesta")
				withContext(Dispatchers.Main) {
					EmailAvailabilityCheck(mode = 0, emailExists = exists, dialog, email).run()
				}
			} catch (e: Exception) {
				return
			}
		} else {
			// Mode == 0 (checked server, set ui)
			if (emailExists) { // Email already registered
				with(dialog.binding!!) {
					textView.setText(R.string.emailyaex)
				}
			} else {
				Xtudr.preferenceStore.setEmail(email)
				dialog.dismiss()
			}
		}
	}
}
