/*
 * Shows a bottom sheet whose recycler is filled by loadDocuments. onCreateView inflates the
 * layout, checks that the recycler and the empty-state text exist, and stores them in binding.
 * onViewCreated then takes the session and repository from the host ChatRoomActivity and starts
 * loading on the IO dispatcher. binding is set only between onCreateView and onDestroyView, and
 * dismissing the sheet broadcasts textFocusIntent.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentsFragment : SuperBottomSheetFragment() {

	var binding: FormBodyBuilder? = null
	var chatSession: HttpClient? = null
	var chatManager: ChatRepository? = null

	val textFocusIntent = Intent("com.obratia.xtudrandroid.TEXT_FOCUSABLE")

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.fragment_documents, container, false).let {
			val documentsRecycler = ViewBindingUtils.findChildViewById<RecyclerView>(it, R.id.documentsRecycler)
			// Returning null leaves the fragment without a view and binding null, so the framework
			// does not call onViewCreated for this inflation.
			if (documentsRecycler == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.documentsRecycler))
				return null
			}
			val noItemsTextDocuments = ViewBindingUtils.findChildViewById<TextView>(it, R.id.noItemsTextDocuments)
			if (noItemsTextDocuments == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.noItemsTextDocuments))
				return null
			}
			val layout = it as ConstraintLayout
			binding = FormBodyBuilder(layout, documentsRecycler, noItemsTextDocuments, 8)
			layout
		}
	}

	override fun getExpandedHeight(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Both casts and both !! throw unless the host is a ChatRoomActivity whose chatSession and
		// chatManager are already set.
		chatSession = (activity as ChatRoomActivity).chatSession!!
		chatManager = (activity as ChatRoomActivity).chatManager!!
		(binding!!.secondary as TextView).visibility = View.INVISIBLE
		// Loading runs off the main thread and is cancelled when the fragment's lifecycle ends.
		lifecycleScope.launch(Dispatchers.IO) {
			loadDocuments(this@DocumentsFragment)
		}
	}

	override fun isAlwaysExpanded(): Boolean {
		return true
	}

	override fun getBackgroundColor(): Int {
		return 0xff_333333.toInt()
	}

	override fun dismiss() {
		super.dismiss()
		// The broadcast is sent after super.dismiss, and requireContext throws if the fragment is
		// no longer attached.
		RequestBuilder.getInstance(requireContext()).sendBroadcast(textFocusIntent)
	}
}
