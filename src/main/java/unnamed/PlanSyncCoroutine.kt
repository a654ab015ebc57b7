/*
 * Refreshes the user's plan setting at most once per two minutes for a GridActivity. It calls
 * gridViewModel.getUserInfo on the IO dispatcher and writes the matching flags, limits and filters
 * into Xtudr.preferenceStore. It then runs GridActivityTask on the main dispatcher with a step
 * number picked by the plan string. The throttle reads and writes activity.lastUpdateMillis, and
 * that field is written only after a recognised plan string has been stored.
 */
package unnamed

import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanSyncCoroutine(private val activity: GridActivity) {
    suspend fun run() {
        // Times are in milliseconds, so the window is 120000: with lastUpdateMillis 90000 ms in
        // the past the call returns before any fetch, and at 130000 ms it proceeds.
        if(System.currentTimeMillis() - activity.lastUpdateMillis < 2 * 60 * 1000) return // No ejecutar si fue hace menos de 2 minutos
        val viewModel = activity.gridViewModel
        // The string result picks the branch below by exact, case-sensitive match, so a value such
        // as "Pro" or any other unlisted string falls to else.
        val result = withContext(Dispatchers.IO) { viewModel.getUserInfo() }
        when(result){
            "pro" -> {
                // The pro, unlimited and vitalicio branches all set the Pro flag true. Each sets
                // at most one of the unlimited and vitalicio flags (neither for pro), and all
                // store the same "297" and "3" limits as strings. They differ only in those flags
                // and in the follow-up step: 5, 3 or 4.
                Xtudr.preferenceStore.setUsuarioPro(true)
                Xtudr.preferenceStore.setUsuarioesUnlimited(false)
                Xtudr.preferenceStore.setUsuarioesVitalicio(false)
                Xtudr.preferenceStore.setUsuariomaxProfiles("297")
                Xtudr.preferenceStore.setUsuariomaxDaysConnected("3")
                withContext(Dispatchers.Main){ GridActivityTask(activity, 5).run() }
            }
            "unlimited" -> {
                Xtudr.preferenceStore.setUsuarioPro(true)
                Xtudr.preferenceStore.setUsuarioesVitalicio(false)
                Xtudr.preferenceStore.setUsuarioesUnlimited(true)
                Xtudr.preferenceStore.setUsuariomaxProfiles("297")
                Xtudr.preferenceStore.setUsuariomaxDaysConnected("3")
                withContext(Dispatchers.Main){ GridActivityTask(activity, 3).run() }
            }
            "vitalicio" -> {
                Xtudr.preferenceStore.setUsuarioPro(true)
                Xtudr.preferenceStore.setUsuarioesVitalicio(true)
                Xtudr.preferenceStore.setUsuarioesUnlimited(false)
                Xtudr.preferenceStore.setUsuariomaxProfiles("297")
                Xtudr.preferenceStore.setUsuariomaxDaysConnected("3")
                withContext(Dispatchers.Main){ GridActivityTask(activity, 4).run()    }
            }
            "basico" -> {
                // The basico branch clears the Pro, unlimited and vitalicio flags. It resets each
                // search filter to "Cualquiera" or false, leaving no earlier filter value in the
                // store. It lowers the stored limits to "99" and "1" and then runs step 6.
                Xtudr.preferenceStore.setUsuarioPro(false)
                Xtudr.preferenceStore.setUsuariofilterSafe("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterRole("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterEthnicy("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterBody("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMaxImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMaxImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterCondition("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterRecientes(false)
                Xtudr.preferenceStore.setUsuariofilterConectados(false)
                Xtudr.preferenceStore.setUsuariofilterDescripcion("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterName("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterSafe("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterRole("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterEthnicy("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterBody("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMaxImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterPesoMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMaxImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMax("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMinImperial("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterAlturaMin("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterCondition("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterRecientes(false)
                Xtudr.preferenceStore.setUsuariofilterConectados(false)
                Xtudr.preferenceStore.setUsuariofilterDescripcion("Cualquiera")
                Xtudr.preferenceStore.setUsuariofilterName("Cualquiera")
                Xtudr.preferenceStore.setUsuarioesUnlimited(false)
                Xtudr.preferenceStore.setUsuarioesVitalicio(false)
                Xtudr.preferenceStore.setUsuariomaxProfiles("99")
                Xtudr.preferenceStore.setUsuariomaxDaysConnected("1")
                withContext(Dispatchers.Main){ GridActivityTask(activity, 6).run() }
            }
            else -> { return }
        }
        // Reached only through the four named branches; an unrecognised result returns early
        // without stamping the time, so the next call fetches again instead of waiting two
        // minutes.
        activity.lastUpdateMillis = System.currentTimeMillis()
    }
}
