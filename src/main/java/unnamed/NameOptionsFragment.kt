/*
 * Bottom sheet for editing the user's name. onCreateView inflates the layout and returns null if
 * any of the four required views is missing. Otherwise it wraps the views in InputFormBinding and
 * reads the stored name. onViewCreated then puts that name in the text input and attaches the save
 * click handler.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class NameOptionsFragment : SuperBottomSheetFragment() {

	/**
	 * Created with the fragment rather than per view, so it outlives view recreation.
	 */
	val chatSession = HttpClient()
	var binding: InputFormBinding? = null
	/**
	 * Read from preferenceStore in onCreateView and copied into the input in onViewCreated, so it
	 * is empty until the first view exists.
	 */
	var name = ""

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.fragment_options_name, container, false).let {
			val textInput = ViewBindingUtils.findChildViewById<AppCompatEditText>(it, R.id.nameEditText)
			if (textInput == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.nameEditText))
				return null
			}
			val submitButton = ViewBindingUtils.findChildViewById<Button>(it, R.id.nameSaveButton)
			if (submitButton == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.nameSaveButton))
				return null
			}
			val subTitle = ViewBindingUtils.findChildViewById<TextView>(it, R.id.nameSubTitle)
			if (subTitle == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.nameSubTitle))
				return null
			}
			val title = ViewBindingUtils.findChildViewById<TextView>(it, R.id.nameTitle)
			if (title == null) {
				ViewErrors.missingView("Missing required view with ID: " + it.resources.getResourceName(R.id.nameTitle))
				return null
			}
			InputFormBinding(it as ConstraintLayout, textInput, submitButton, subTitle)
		}.also {
			binding = it
			name = Xtudr.preferenceStore.getUserName()
		}.root
	}

	override fun getExpandedHeight(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Clearing binding here means it must not be used between onDestroyView and the next
	 * onCreateView.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding is non-null here because onCreateView set it, and when onCreateView returns null
		// the framework does not call this method.
		binding!!.textInput.setText(name)
		binding!!.submitButton.setOnClickListener(ClickDispatcher2(this, 23))
	}

	override fun isAlwaysExpanded(): Boolean {
		return true
	}

	override fun getBackgroundColor(): Int {
		return 0xff_444444.toInt()
	}
}
