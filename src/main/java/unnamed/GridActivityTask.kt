package unnamed

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.TelnoTec
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each mode byte selects one UI or session action. Any byte without its own branch falls to else,
 * which only picks the unit system.
 */
fun runGridActivityTask(mode: Byte, activity: GridActivity) {
    when (mode) {
        12.toByte() -> {
            activity.selectProfilesTab()
        }

        9.toByte() -> {
            (activity.bottomBinding().bottomNavigation as BottomNavigationView).c(R.id.menu_actividad)
        }

        13.toByte() -> {
            activity.mainViewModel.attach(activity)
        }

        7.toByte() -> {
            // Replace the observer registered on the grid adapter
            val oldHelper = activity.adapterHelper
            if (oldHelper != null) {
                activity.gridAdapter?.unregisterAdapterDataObserver(oldHelper)
            }
            val newHelper = DataObserverAdapter(activity, 2)
            activity.adapterHelper = newHelper
            activity.gridAdapter?.registerAdapterDataObserver(newHelper)
        }

        8.toByte() -> {
            (activity.bottomBinding().bottomNavigation as BottomNavigationView).c(R.id.menu_mensajes)
        }

        17.toByte() -> {
            // The empty view appears only when the adapter exists and has zero items. The loading
            // view is hidden in every case.
            if (activity.gridAdapter?.itemCount == 0) activity.show(activity.binding.emptyView)
            activity.hide(activity.binding.loadingView)
        }

        18.toByte() -> {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1000)
            } else {
                activity.requestLocationUpdates()
            }
        }

        14.toByte() -> {
            val prefAdapter = activity.gridAdapter!!
            // The new usuarioSafe2 value is copied into the adapter, then every row from 0 to
            // itemCount is rebound so visible items reflect it.
            prefAdapter.usuarioSafe = Xtudr.preferenceStore.usuarioSafe2
            val refreshAdapter = activity.gridAdapter!!
            val itemCount = activity.gridAdapter!!.itemCount
            refreshAdapter.notifyItemRangeChanged(0, itemCount)
        }

        19.toByte() -> {
            try {
                val btnMagic = activity.binding.slideButton as Button
                // The start offset is top plus height, so the button starts just above its
                // parent's top edge. For example, top 40 and height 60 give a start of -100. It
                // then slides to 0 while fading in, over 200 ms at linear speed.
                val height = btnMagic.top + btnMagic.height
                val alpha = ObjectAnimator.ofFloat(btnMagic, "alpha", 0f, 1f)
                val translate = ObjectAnimator.ofFloat(btnMagic, "translationY", -height.toFloat(), 0f)
                val animSet = AnimatorSet()
                animSet.playTogether(alpha, translate)
                animSet.duration = 200
                animSet.setInterpolator(LinearInterpolator())
                animSet.childAnimations.forEach { anim -> anim as ObjectAnimator }
                animSet.start()
                activity.show(activity.binding.slideButton as Button)
            } catch (_: Exception) {
            }
        }

        0.toByte() -> {
            // Map the localized filter labels back to the stored values
            val store = Xtudr.preferenceStore
            val condition = store.usuariofilterCondition
            when {
                // Each filter field is compared against the localized labels, and a match is
                // replaced by a fixed Spanish value that does not depend on the device language. A
                // value that matches no label is left unchanged.
                activity.isStringResource(R.string.text_cualquiera, condition) -> store.usuariofilterCondition = "Cualquiera"
                activity.isStringResource(R.string.txt_amo, condition) -> store.usuariofilterCondition = "Amo"
                activity.isStringResource(R.string.txt_esclavo, condition) -> store.usuariofilterCondition = "Esclavo"
                activity.isStringResource(R.string.txt_switch, condition) -> store.usuariofilterCondition = "Switch"
            }
            val body = store.usuariofilterBody
            when {
                activity.isStringResource(R.string.text_cualquiera, body) -> store.usuariofilterBody = "Cualquiera"
                activity.isStringResource(R.string.txt_bodat, body) -> store.usuariofilterBody = "atlético"
                activity.isStringResource(R.string.txt_bodcul, body) -> store.usuariofilterBody = "culturista"
                activity.isStringResource(R.string.txt_boddel, body) -> store.usuariofilterBody = "delgado"
                activity.isStringResource(R.string.txt_bodfib, body) -> store.usuariofilterBody = "fibrado"
                activity.isStringResource(R.string.txt_bodfuer, body) -> store.usuariofilterBody = "fuerte"
                activity.isStringResource(R.string.txt_bodgor, body) -> store.usuariofilterBody = "gordo"
                activity.isStringResource(R.string.txt_bodmus, body) -> store.usuariofilterBody = "musculoso"
                activity.isStringResource(R.string.txt_bodnorm, body) -> store.usuariofilterBody = "normal"
                activity.isStringResource(R.string.txt_bodob, body) -> store.usuariofilterBody = "obeso"
            }
            val ethnicy = store.usuariofilterEthnicy
            when {
                activity.isStringResource(R.string.text_cualquiera, ethnicy) -> store.usuariofilterEthnicy = "Cualquiera"
                activity.isStringResource(R.string.txt_etarab, ethnicy) -> store.usuariofilterEthnicy = "Árabe"
                activity.isStringResource(R.string.txt_etasian, ethnicy) -> store.usuariofilterEthnicy = "Asiático"
                activity.isStringResource(R.string.txt_etblanco, ethnicy) -> store.usuariofilterEthnicy = "Blanco"
                activity.isStringResource(R.string.txt_etlatin, ethnicy) -> store.usuariofilterEthnicy = "Latino"
                activity.isStringResource(R.string.txt_etnegro, ethnicy) -> store.usuariofilterEthnicy = "Negro"
                activity.isStringResource(R.string.txt_etotra, ethnicy) -> store.usuariofilterEthnicy = "Otra"
            }
            val role = store.usuariofilterRole
            when {
                activity.isStringResource(R.string.text_cualquiera, role) -> store.usuariofilterRole = "Cualquiera"
                activity.isStringResource(R.string.txt_rolact, role) -> store.usuariofilterRole = "activo"
                activity.isStringResource(R.string.txt_rolpas, role) -> store.usuariofilterRole = "pasivo"
                activity.isStringResource(R.string.txt_rolvers, role) -> store.usuariofilterRole = "versátil"
            }
            val safe = store.usuariofilterSafe
            when {
                activity.isStringResource(R.string.text_cualquiera, safe) -> store.usuariofilterSafe = "Cualquiera"
                activity.isStringResource(R.string.txt_nunca, safe) -> store.usuariofilterSafe = "Nunca"
                activity.isStringResource(R.string.txt_habitual, safe) -> store.usuariofilterSafe = "Habitualmente"
                activity.isStringResource(R.string.txt_siempre, safe) -> store.usuariofilterSafe = "Siempre"
            }
            // For the age and weight bounds, only the "any" label is translated. Other values are
            // kept as stored.
            if (activity.isStringResource(R.string.text_cualquiera, store.usuariofilterEdadMin)) store.usuariofilterEdadMin = "Cualquiera"
            if (activity.isStringResource(R.string.text_cualquiera, store.usuariofilterEdadMax)) store.usuariofilterEdadMax = "Cualquiera"
            if (activity.isStringResource(R.string.text_cualquiera, store.usuariofilterPesoMin)) store.usuariofilterPesoMin = "Cualquiera"
            if (activity.isStringResource(R.string.text_cualquiera, store.usuariofilterPesoMax)) store.usuariofilterPesoMax = "Cualquiera"
        }

        // Visibility changes only when the current state differs from the target state.
        3.toByte(), 4.toByte(), 5.toByte() -> if (activity.binding.toggleView.visibility == View.VISIBLE) activity.gone(activity.binding.toggleView)
        6.toByte() -> if (activity.binding.toggleView.visibility != View.VISIBLE) activity.show(activity.binding.toggleView)
        10.toByte() -> {
            // The dialog is shown only while the activity is neither finishing nor destroyed, and
            // only when P() is false.
            if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.P()) {
                VerifiedDialogFragment().show(activity.supportFragmentManager, "VerifiedBottomSheetFragment")
            }
        }

        20.toByte() -> activity.mePonesToast?.show()
        2.toByte() -> {
            // Log out: clear push identity, preferences, local files and fragments
            TelnoTec.setUserId(null)
            TelnoTec.unsubscribeFromNotifications()
            // The login screen is started first. Preferences, the cache directory, the files
            // directory and the fragments are cleared afterwards, and the activity finishes last.
            val loginIntent = Intent(activity, LoginActivity::class.java)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(loginIntent)
            activity.getPrefs().edit { clear() }
            val cache = activity.applicationContext.cacheDir
            FileUtils.deleteRecursively(cache)
            val files = activity.applicationContext.filesDir
            FileUtils.deleteRecursively(files)
            // Each fragment is removed in its own transaction.
            for (fragment in activity.supportFragmentManager.c.f()) {
                val transaction = androidx.fragment.app.a(activity.supportFragmentManager)
                transaction.i(fragment)
                transaction.f(true, true)
            }
            activity.finish()
        }

        15.toByte() -> {
            (activity.bottomBinding().bottomNavigation as BottomNavigationView).c(R.id.menu_actividad)
        }

        1.toByte() -> {
            // For both toasts, any running animation is cancelled, the toast is dismissed, and its
            // listener and field are cleared. This stops later callbacks and makes later null
            // checks skip them.
            activity.socketToast?.let { toast ->
                toast.getView().animate().cancel()
                toast.dismiss()
                toast.listener = null
                activity.socketToast = null
            }
            activity.mePonesToast?.let { toast ->
                toast.getView().animate().cancel()
                toast.dismiss()
                toast.listener = null
                activity.mePonesToast = null
            }
        }

        11.toByte() -> {
            activity.updateMessagesBadge()
            activity.updateActivityBadge()
        }

        16.toByte() -> {
            try {
                val store = Xtudr.preferenceStore
                // The sound plays at full left and right volume, with priority 0, no loop and
                // normal rate.
                if (store.usuarioSonido2) activity.soundPool.play(activity.soundId, 1f, 1f, 0, 0, 1f)
                if (store.usuariovibra2) {
                    @Suppress("DEPRECATION")
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    if (vibrator != null) {
                        // The one-shot vibration lasts 200 ms, and -1 is
                        // VibrationEffect.DEFAULT_AMPLITUDE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) vibrator.vibrate(VibrationEffect.createOneShot(200, -1))
                        else @Suppress("DEPRECATION") vibrator.vibrate(200)
                    }
                }
                // Location updates start only when fine location is already granted. Otherwise
                // this call only requests the permission.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1000)
                } else {
                    activity.requestLocationUpdates()
                }
            } finally {
                // The finally block hides the loading view and stops the refresh spinner even when
                // sound, vibration or location code throws.
                activity.hide(activity.binding.loadingView)
                (activity.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
            }
        }

        else -> {
            // Pick the unit system from the device locale when none is stored yet
            val viewModel = activity.getGridViewModel()
            val prefStore = Xtudr.preferenceStore
            // This runs only while no internal unit system is stored. Both fields get the same
            // value, and the update coroutine runs on IO.
            if (prefStore.usuariouserSystemInternal == "") {
                val locale = LocaleListCompat.wrap(PreferenceStore.appContext().resources.configuration.locales).get(0)
                val result = if (locale != null) {
                    // The country is uppercased with Locale.ROOT, so the match does not depend on
                    // case or locale. For example, en-US gives imperial and en-GB gives metrico. A
                    // null first locale also gives imperial.
                    when (locale.country?.uppercase(Locale.ROOT)) {
                        "US", "MM", "LR" -> "imperial"
                        else -> "metrico"
                    }
                } else "imperial"
                prefStore.usuariouserSystem = result
                prefStore.usuariouserSystemInternal = result
                viewModel.viewModelScope.launch(Dispatchers.IO, block = UnitSystemUpdateCoroutine(null, viewModel, result))
            }
        }
    }
}
