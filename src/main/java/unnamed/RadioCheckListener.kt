/*
 * Serves the radio groups of four activities through one OnCheckedChangeListener, picking the
 * branch by n and casting activity to match. An n that does not fit the activity's real type
 * throws ClassCastException. Each branch maps the checked button id to that screen's mode, tab or
 * filter and starts its load. An id that matches no button changes nothing.
 */
package unnamed

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.MatchActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// n selects which screen's radio group this listener serves
class CheckedChangeHandler(val activity: AppCompatActivity, val n: Byte) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedID: Int) {
        when (n) {
            0.toByte() -> {
                (activity as ActividadActivity).apply {
                    // mode is copied to both the view model and the adapter before refresh, so the
                    // fetched list and its rows use the same mode. While Xtudr.connected is false
                    // the mode still changes, but nothing reloads.
                    if (checkedID == R.id.meponesButton) {
                        mode = 1
                        viewModel.listMode = mode
                        adapterActi.mode = mode
                        if (Xtudr.connected) viewModel.refresh()

                    } else if (checkedID == R.id.visitasButton) {
                        mode = 2
                        viewModel.listMode = mode
                        adapterActi.mode = mode
                        if (Xtudr.connected) viewModel.refresh()
                    }
                }
            }
            1.toByte() -> {
                (activity as CompartidosActivity).apply {
                    if (checkedID == R.id.compartoButton) {

                        // mode is assigned before load() is called, in the same way for both
                        // buttons.
                        mode = 1
                        // load() cancels the previous load first, so only one runs and a slower
                        // load for the other mode cannot deliver its results after this one.
                        load()
                    } else if (checkedID == R.id.compartenButton) {
                        mode = 2
                        load()
                    }
                }
            }
            2.toByte() -> {
                (activity as GridActivity).apply {

                    // Each of the first three filters sends a number (1, 2 or 3) together with its
                    // GridFilter value to startLoading. The match button goes through
                    // runGridTask(5) instead.
                    when (checkedID) {
                        R.id.cercanosButton -> {
                            startLoading(
                                1,
                                GridFilter.CERCANOS
                            )
                        }

                        R.id.nuevosButton -> {
                            startLoading(
                                2,
                                GridFilter.NUEVOS
                            )
                        }

                        R.id.explorarButton -> {
                            startLoading(
                                3,
                                GridFilter.EXPLORAR
                            )
                        }


                        R.id.matchButton -> {
                            // The pending refresh is cancelled and the grid emptied before the match
                            // screen opens. An already empty list is not resubmitted.
                            refreshJob?.cancel()
                            if ((gridAdapter?.itemCount ?: 0) != 0) {
                                gridAdapter?.submitItems(emptyList())
                            }
                            // The task runs on the IO dispatcher inside the activity's
                            // lifecycleScope, so it is cancelled when that scope ends.
                            lifecycleScope.launch(
                                Dispatchers.IO
                            ) {
                                runGridTask(5)
                            }
                        }

                    }
                }
            }
            else -> {
                (activity as MatchActivity).apply {
                    // tab is set before each loader call, and each button has its own loader.
                    when (checkedID) {
                        R.id.compatiblesButton -> {
                            tab = 1
                            loadCompatibles()
                        }

                        R.id.tevisitanButton -> {
                            tab = 2
                            loadVisitors()
                        }

                        R.id.interesButton -> {
                            tab = 3
                            loadInterested()
                        }
                    }
                }
            }
        }
    }
}
