/*
 * Works as a fragment styled as an alert dialog whose setup comes from two registries of
 * callbacks. In onCreate, builder fills primaryStore and lazyCache fills secondaryStore, and each
 * store's create callback runs right after it is filled. onCreateView inflates the layout, keeps
 * the message, buttons and content area in fields, and passes the root view to both stores' view
 * callbacks. dismiss removes the fragment through fragmentManager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obratia.xtudrandroid.R

class FlexibleAlertDialog : Fragment() {
    /**
     * Must be set before dismiss is called; while it is null, dismiss does nothing.
     */
    @JvmField
    var fragmentManager:FragmentManager?= null

    var dialogStyle = 0
    var outsideDismissible = true
    var messageView: TextView? = null
    var okButton: Button? = null
    var cancelButton: Button? = null
    var contentLayout: LinearLayout?= null
    var builder: Function1<ViewModelRegistry, Any?> = MappingFunction(23.toByte())
    val primaryStore: ViewModelRegistry = ViewModelRegistry()

    val secondaryStore: ViewModelRegistry = ViewModelRegistry()

    val lazyCache: LazyCache = LazyCache(11.toByte())

    /**
     * commitAllowingStateLoss lets the removal go through even after the host's state has been
     * saved. Any exception from the transaction is printed rather than thrown.
     */
    fun dismiss() {
            try {
                fragmentManager?.let { manager ->
                    manager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // The primary store is filled and its create callback runs before the secondary store is
       // touched.
       builder.invoke(primaryStore)
        primaryStore.createCallback.invoke()
        lazyCache.invoke(secondaryStore,this)
        secondaryStore.createCallback.invoke()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.flexible_alert_dialog_layout, container, false)

        val titleView: TextView = view.findViewById(R.id.title)
       messageView = view.findViewById(R.id.message)
        okButton = view.findViewById(R.id.ok_button)
        cancelButton = view.findViewById(R.id.cancel_button)
        contentLayout = view.findViewById(R.id.content)

        // The outside-click listener is attached only if outsideDismissible is true when the view
        // is created. Changing the flag later does not affect a view that already exists.
        if (outsideDismissible) {
            val outsideView: View = view.findViewById(R.id.outside_view)
            outsideView.setOnClickListener {
                dismiss()
            }
        }
        // Both stores receive the root view only after the child views are stored in the fields,
        // so their callbacks can use messageView, okButton and the rest.
        primaryStore.viewCallback.invoke(view)
        secondaryStore.viewCallback.invoke(view)

        return view
    }


    override fun onResume() {
        super.onResume()
        val resumeCallback = secondaryStore.resumeCallback
    }

    override fun onPause() {
        super.onPause()
        val pauseCallback = secondaryStore.pauseCallback
    }
    override fun onDestroy() {
        val destroyCallback = secondaryStore.destroyCallback
        super.onDestroy()

    }
}
