/*
 * A bottom sheet, always expanded on a dark gray background and sized to its content, shows
 * practice options. onCreateView inflates the layout and checks three required child views,
 * keeping the scroll view and tag container in binding. onViewCreated then starts DismissCoroutine
 * on the IO dispatcher, and onDestroyView drops binding.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.androidtagview.TagContainerLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PracticeOptionsFragment : SuperBottomSheetFragment() {

    var tags: ArrayList<Any?>?=null
    var binding: DialogBuilder?=null

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_options_practicas, container, false)
        val scrollView = view as ScrollView
        // missingId moves ahead before each lookup, so on failure it names the first view not
        // found; for example, a missing pracTagView reports R.id.pracTagView.
        var missingId = R.id.pracSubTitle
        val pracSubTitle = ViewLookup.findChildView(view, R.id.pracSubTitle) as TextView?
        if (pracSubTitle != null) {
            missingId = R.id.pracTagView
            val pracTagView = ViewLookup.findChildView(view, R.id.pracTagView) as TagContainerLayout?
            if (pracTagView != null) {
                missingId = R.id.practTitle
                val practTitle = ViewLookup.findChildView(view, R.id.practTitle) as TextView?
                if (practTitle != null) {
                    binding = DialogBuilder(scrollView, pracTagView, 28)
                    return scrollView
                }
            }
        }

        val name = view.resources.getResourceName(missingId)
        ViewErrors.fail("Missing required view with ID: ".plus(name))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding stops the fragment from holding views that have been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope follows the fragment, not its view, so this coroutine can outlive
        // onDestroyView and may find binding null.
        lifecycleScope.launch(Dispatchers.IO, block = DismissCoroutine(this, null, 12))
    }
}
