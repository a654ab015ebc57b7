/*
 * Runs numbered UI tasks for GridActivity: runGridActivityTask switches on a byte code to update
 * badges, grid visibility, filters, permissions, feedback, logout or the unit system. GridTask
 * wraps it as a suspend coroutine body. Code 0 runs on whatever dispatcher the caller already
 * uses, and every other kind is switched to the Main dispatcher, so branches that touch views,
 * fragments and adapters run on the UI thread. Many branches read or write shared state on the
 * Xtudr object (filters, userSafe, sound and vibration flags, unit system) together with activity
 * fields such as gridAdapter and the two toasts. The private show, hide and gone helpers set view
 * visibility for these branches.
 */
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
import com.obratia.xtudrandroid.VerifiedBottomSheetFragment
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.TelnoTec
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Codes with no branch of their own, such as 7 or any value above 20, fall through to the
 * unit-system branch at the end. Codes 9 and 15 both clear the activity badge.
 */
fun runGridActivityTask(mode: Byte, activity: GridActivity) {
    when (mode) {
        12.toByte() -> {
            activity.selectProfilesTab()
        }

        9.toByte() -> {
            (activity.baseBinding().bottomNavView as BottomNavigationView).removeBadge(R.id.menu_actividad)
        }

        13.toByte() -> {
            activity.viewModel.refreshSession()
        }

        8.toByte() -> {
            (activity.baseBinding().bottomNavView as BottomNavigationView).removeBadge(R.id.menu_mensajes)
        }

        17.toByte() -> {
            // The empty-grid message appears only when the adapter exists and reports zero items.
            // A null adapter makes the comparison false, so the message is not shown, but the
            // progress bar is hidden in either case.
            if (activity.gridAdapter?.itemCount == 0) activity.show(activity.binding.noItemsTextGrid)
            activity.hide(activity.binding.progressBarGrid)
        }

        18.toByte() -> {
            // Without fine-location permission, the system request is raised with request code
            // 1000. Location updates start here only when the permission is already granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1000)
            } else {
                activity.requestLocationUpdates()
            }
        }

        14.toByte() -> {
            // Copies the global userSafe into the adapter and marks every row from 0 to itemCount
            // as changed, so each row rebinds with the new value. Each !! throws if gridAdapter is
            // null.
            val prefAdapter = activity.gridAdapter!!
            prefAdapter.usuarioSafe = Xtudr.userSafe
            val refreshAdapter = activity.gridAdapter!!
            val itemCount = activity.gridAdapter!!.itemCount
            refreshAdapter.notifyItemRangeChanged(0, itemCount)
        }

        19.toByte() -> {
            try {
                val btnMagic = activity.binding.eligeunazona as Button
                // The start offset is the button's top plus its height, which places it fully
                // above its resting spot. For example, top 40 and height 60 slide it in from -100
                // px over 200 ms while it fades in.
                val height = btnMagic.top + btnMagic.height
                val alpha = ObjectAnimator.ofFloat(btnMagic, "alpha", 0f, 1f)
                val translate = ObjectAnimator.ofFloat(btnMagic, "translationY", -height.toFloat(), 0f)
                val animSet = AnimatorSet()
                animSet.playTogether(alpha, translate)
                animSet.duration = 200
                animSet.setInterpolator(LinearInterpolator())
                animSet.childAnimations.forEach { anim -> anim as ObjectAnimator }
                animSet.start()
                // The button is made visible after the animation starts. Any exception in this
                // block, including a failed cast of the binding view, is swallowed, and the button
                // then keeps its previous state.
                activity.show(activity.binding.eligeunazona as Button)
            } catch (_: Exception) {
            }
        }

        0.toByte() -> {
            // Map the localized filter labels back to the stored values
                        val condition = Xtudr.filterCondition
            // Each chain compares the stored value with localized labels and stops at the first
            // match. For example, the text of R.string.txt_amo becomes "Amo". A value that matches
            // no label is left unchanged.
            when {
                activity.getString(R.string.text_cualquiera) == condition -> Xtudr.filterCondition = "Cualquiera"
                activity.getString(R.string.txt_amo) == condition -> Xtudr.filterCondition = "Amo"
                activity.getString(R.string.txt_esclavo) == condition -> Xtudr.filterCondition = "Esclavo"
                activity.getString(R.string.txt_switch) == condition -> Xtudr.filterCondition = "Switch"
            }
            val body = Xtudr.filterBody
            when {
                activity.getString(R.string.text_cualquiera) == body -> Xtudr.filterBody = "Cualquiera"
                activity.getString(R.string.txt_bodat) == body -> Xtudr.filterBody = "atlético"
                activity.getString(R.string.txt_bodcul) == body -> Xtudr.filterBody = "culturista"
                activity.getString(R.string.txt_boddel) == body -> Xtudr.filterBody = "delgado"
                activity.getString(R.string.txt_bodfib) == body -> Xtudr.filterBody = "fibrado"
                activity.getString(R.string.txt_bodfuer) == body -> Xtudr.filterBody = "fuerte"
                activity.getString(R.string.txt_bodgor) == body -> Xtudr.filterBody = "gordo"
                activity.getString(R.string.txt_bodmus) == body -> Xtudr.filterBody = "musculoso"
                activity.getString(R.string.txt_bodnorm) == body -> Xtudr.filterBody = "normal"
                activity.getString(R.string.txt_bodob) == body -> Xtudr.filterBody = "obeso"
            }
            val ethnicy = Xtudr.filterEthnicity
            when {
                activity.getString(R.string.text_cualquiera) == ethnicy -> Xtudr.filterEthnicity = "Cualquiera"
                activity.getString(R.string.txt_etarab) == ethnicy -> Xtudr.filterEthnicity = "Árabe"
                activity.getString(R.string.txt_etasian) == ethnicy -> Xtudr.filterEthnicity = "Asiático"
                activity.getString(R.string.txt_etblanco) == ethnicy -> Xtudr.filterEthnicity = "Blanco"
                activity.getString(R.string.txt_etlatin) == ethnicy -> Xtudr.filterEthnicity = "Latino"
                activity.getString(R.string.txt_etnegro) == ethnicy -> Xtudr.filterEthnicity = "Negro"
                activity.getString(R.string.txt_etotra) == ethnicy -> Xtudr.filterEthnicity = "Otra"
            }
            val role = Xtudr.filterRole
            when {
                activity.getString(R.string.text_cualquiera) == role -> Xtudr.filterRole = "Cualquiera"
                activity.getString(R.string.txt_rolact) == role -> Xtudr.filterRole = "activo"
                activity.getString(R.string.txt_rolpas) == role -> Xtudr.filterRole = "pasivo"
                activity.getString(R.string.txt_rolvers) == role -> Xtudr.filterRole = "versátil"
            }
            val safe = Xtudr.filterSafe
            when {
                activity.getString(R.string.text_cualquiera) == safe -> Xtudr.filterSafe = "Cualquiera"
                activity.getString(R.string.txt_nunca) == safe -> Xtudr.filterSafe = "Nunca"
                activity.getString(R.string.txt_habitual) == safe -> Xtudr.filterSafe = "Habitualmente"
                activity.getString(R.string.txt_siempre) == safe -> Xtudr.filterSafe = "Siempre"
            }
            // For the age and weight bounds, only the any-value label is mapped. Numeric bounds
            // pass through untouched.
            if (activity.getString(R.string.text_cualquiera) == Xtudr.filterAgeMin) Xtudr.filterAgeMin = "Cualquiera"
            if (activity.getString(R.string.text_cualquiera) == Xtudr.filterAgeMax) Xtudr.filterAgeMax = "Cualquiera"
            if (activity.getString(R.string.text_cualquiera) == Xtudr.filterWeightMin) Xtudr.filterWeightMin = "Cualquiera"
            if (activity.getString(R.string.text_cualquiera) == Xtudr.filterWeightMax) Xtudr.filterWeightMax = "Cualquiera"
        }

        // Codes 3, 4 and 5 remove the empty-grid message with GONE, which frees its layout space,
        // while code 6 makes it visible. Each code checks the current visibility before changing
        // it.
        3.toByte(), 4.toByte(), 5.toByte() -> if (activity.binding.noItemsTextGrid.visibility == View.VISIBLE) activity.gone(activity.binding.noItemsTextGrid)
        6.toByte() -> if (activity.binding.noItemsTextGrid.visibility != View.VISIBLE) activity.show(activity.binding.noItemsTextGrid)
        10.toByte() -> {
            // The bottom sheet is shown only while the activity is alive and its state is not yet
            // saved, because a fragment transaction after state save throws IllegalStateException.
            if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
                VerifiedBottomSheetFragment().show(activity.supportFragmentManager, "VerifiedBottomSheetFragment")
            }
        }

        // This does nothing when mePonesToast is null, for example after code 1 has cleared it.
        20.toByte() -> activity.mePonesToast?.show()
        2.toByte() -> {
            // Log out: clear push identity, preferences, local files and fragments
            TelnoTec.setUserId(null)
            TelnoTec.unsubscribeFromNotifications()
            // CLEAR_TOP combined with CLEAR_TASK starts the login screen in a fresh task and
            // removes the current task stack. The cleanup below still runs in this activity
            // afterwards.
            val loginIntent = Intent(activity, LoginActivity::class.java)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(loginIntent)
            // Clearing the prefs and deleting cacheDir and filesDir wipes the stored session and
            // local data. deleteRecursively returns false instead of throwing when something
            // cannot be removed, and that result is ignored here.
            activity.prefs.edit { clear() }
            val cache = activity.applicationContext.cacheDir
            cache.deleteRecursively()
            val files = activity.applicationContext.filesDir
            files.deleteRecursively()
            // Each fragment is removed in its own transaction and committed immediately. Allowing
            // state loss lets this succeed even after the activity's state has been saved.
            for (fragment in activity.supportFragmentManager.fragments) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commitNowAllowingStateLoss()
            }
            activity.finish()
        }

        15.toByte() -> {
            (activity.baseBinding().bottomNavView as BottomNavigationView).removeBadge(R.id.menu_actividad)
        }

        // Each toast's view animation is cancelled before the toast is dismissed. Its listener and
        // the activity's reference are then cleared, so code 20 and other readers of these fields
        // see null afterwards.
        1.toByte() -> {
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
                // The sound plays at full volume on both channels with priority 0, no loop and
                // normal rate. Sound and vibration depend on separate Xtudr flags.
                if (Xtudr.soundEnabled) activity.soundPool.play(activity.soundId, 1f, 1f, 0, 0, 1f)
                if (Xtudr.vibrationEnabled) {
                    @Suppress("DEPRECATION")
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    if (vibrator != null) {
                        // On Q and later, a 200 ms one-shot effect at default amplitude (-1) is
                        // used. Older versions use the deprecated duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) vibrator.vibrate(VibrationEffect.createOneShot(200, -1))
                        else @Suppress("DEPRECATION") vibrator.vibrate(200)
                    }
                }
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1000)
                } else {
                    activity.requestLocationUpdates()
                }
            } finally {
                // The finally block stops the progress bar and the pull-to-refresh spinner even if
                // the sound, vibration or permission step throws. Any exception still propagates
                // after it.
                activity.hide(activity.binding.progressBarGrid)
                (activity.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
            }
        }

        else -> {
            // Pick the unit system from the device locale when none is stored yet
            val viewModel = activity.gridViewModel
            if (Xtudr.userSystemInternal == "") {
                val locale = LocaleListCompat.wrap(Xtudr.applicationContext().resources.configuration.locales).get(0)
                val result = if (locale != null) {
                    // The country is upper-cased with Locale.ROOT so the match does not depend on
                    // the device language. For example, es-ES yields metrico and en-US yields
                    // imperial.
                    when (locale.country?.uppercase(Locale.ROOT)) {
                        "US", "MM", "LR" -> "imperial"
                        else -> "metrico"
                    }
                } else "imperial"
                Xtudr.userSystem = result
                Xtudr.userSystemInternal = result
                // Both unit fields get the same value before the view-model update is launched.
                // That update runs on IO in viewModelScope, so it continues after this function
                // returns.
                viewModel.viewModelScope.launch(Dispatchers.IO) { if (result == "metrico") viewModel.actualizaSistemaMetrico() else viewModel.actualizaSistemaImperial() }
            }
        }
    }
}

/** Launches [runGridActivityTask] for [kind] as a coroutine body. */
class GridTask(val activity: GridActivity, val arg: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * kind is narrowed to Byte, so values above 127 wrap around. For example, 256 becomes task 0
     * but still runs on Main, because the kind == 0 test uses the unnarrowed Int.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) runGridActivityTask(0, activity) else withContext(Dispatchers.Main) { runGridActivityTask(kind.toByte(), activity) }
    }
}

private fun GridActivity.show(view: View) { view.visibility = View.VISIBLE }
/**
 * hide uses INVISIBLE, which keeps the view's layout space, while gone releases it.
 */
private fun GridActivity.hide(view: View) { view.visibility = View.INVISIBLE }
private fun GridActivity.gone(view: View) { view.visibility = View.GONE }
