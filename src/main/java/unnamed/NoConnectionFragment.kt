/*
 * Supplies fragment_noconnection as this fragment's view; the superclass onCreateView still runs,
 * but its result is ignored and the layout is inflated unattached to container.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.R

class NoConnectionFragment : iz3() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_noconnection, container, false)
    }
}
