package com.obratia.xtudrandroid

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorOptions
import com.obratia.xtudrandroid.adapters.AdaptadorOptionsCuenta
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.SaveUserData
import com.obratia.xtudrandroid.classes.SocketIOClient
import com.obratia.xtudrandroid.databinding.ActivityOptionsBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerOptions
import com.obratia.xtudrandroid.interfaces.ClickListenerOptionsCuenta
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.Opciones
import com.obratia.xtudrandroid.model.OpcionesCuenta
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.DialogCancelListener
import unnamed.DialogConfirmListener
import unnamed.SubscriptionAction
import unnamed.activateSubvalidado
import unnamed.deactivateSubvalidado
import unnamed.switchToImperial
import unnamed.switchToMetrico
import java.util.Calendar

/**
 * Ajustes del propio perfil: los datos del perfil y de la cuenta en dos listas; cada fila abre su
 * hoja de edición, que guarda en el servidor y avisa con "actualizaOptions" / "actualizaAccount".
 */
class OptionsActivity : AppCompatActivity() {

    lateinit var binding: ActivityOptionsBinding
    lateinit var optionsAdapter: AdaptadorOptions
    lateinit var accountAdapter: AdaptadorOptionsCuenta
    val saveUserData: SaveUserData by viewModels()
    val httpClient = OkHolder.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerOptionsPerfil.layoutManager = LinearLayoutManager(this)
        binding.recyclerOptions.layoutManager = LinearLayoutManager(this)
        binding.btnDesconectar.setOnClickListener { logout() }
        binding.veriSwitch.isChecked = Xtudr.subVerified == "true"
        binding.veriSwitch.setOnClickListener { verified() }
        lifecycleScope.launch {
            saveUserData.saveUserData()
            saveUserData.job?.join()
            showOptions()
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("actualizaOptions") {
            val item = optionsAdapter.items[Xtudr.selectedObject]
            item.value = if (Xtudr.selectedObject == 3) age(Xtudr.selectedValue) else Xtudr.selectedValue
            optionsAdapter.notifyItemChanged(Xtudr.selectedObject)
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("actualizaAccount") {
            accountAdapter.items[Xtudr.selectedObject].value = Xtudr.selectedValue
            accountAdapter.notifyItemChanged(Xtudr.selectedObject)
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("gounderoptions") {
            startActivity(Intent(this, MenorOptionsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("actualizaMetrico") { lifecycleScope.launch { switchToMetrico(this@OptionsActivity) } }
        NotificationCenter.defaultCenter().addFunctionForNotification("actualizaImperial") { lifecycleScope.launch { switchToImperial(this@OptionsActivity) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        listOf("actualizaOptions", "actualizaAccount", "gounderoptions", "actualizaMetrico", "actualizaImperial").forEach {
            NotificationCenter.defaultCenter().removeFunctionForNotification(it)
        }
    }

    private fun showOptions() {
        val perfil = arrayListOf(
            Opciones(getString(R.string.opt_nombre), Xtudr.userNickname),
            Opciones(getString(R.string.opt_descripcion), Xtudr.userDescription),
            Opciones(getString(R.string.opt_condicion), Xtudr.userCondition),
            Opciones(getString(R.string.opt_edad), age(Xtudr.userBirthdate)),
            Opciones(getString(R.string.opt_altura), Xtudr.userHeight),
            Opciones(getString(R.string.opt_peso), Xtudr.userWeight),
            Opciones(getString(R.string.opt_cuerpo), Xtudr.userBody),
            Opciones(getString(R.string.opt_etnia), Xtudr.userEthnicity),
            Opciones(getString(R.string.opt_rol), Xtudr.userRole),
            Opciones(getString(R.string.opt_seguro), Xtudr.userSafety))
        optionsAdapter = AdaptadorOptions(perfil, object : ClickListenerOptions {
            override fun onClick(vista: View, index: Int) {
                val metrico = optionsAdapter.system == "metrico"
                val sheet = when (index) {
                    0 -> OptionsNameBottomSheetFragment()
                    1 -> OptionsDescriptionBottomSheetFragment()
                    2 -> OptionsConditionBottomSheetFragment()
                    3 -> OptionsBirthdayBottomSheetFragment()
                    4 -> if (metrico) OptionsHeightMetricBottomSheetFragment() else OptionsHeightImperialBottomSheetFragment()
                    5 -> if (metrico) OptionsWeightMetricBottomSheetFragment() else OptionsWeightImperialBottomSheetFragment()
                    6 -> OptionsBodyBottomSheetFragment()
                    7 -> OptionsEthnicyBottomSheetFragment()
                    8 -> OptionsRoleBottomSheetFragment()
                    else -> OptionsSafeBottomSheetFragment()
                }
                sheet.show(supportFragmentManager, sheet.javaClass.simpleName)
            }
        }, Xtudr.userSystem)
        binding.recyclerOptionsPerfil.adapter = optionsAdapter
        val cuenta = arrayListOf(
            OpcionesCuenta(getString(R.string.opt_usuario), Xtudr.userNickname),
            OpcionesCuenta(getString(R.string.opt_email), Xtudr.userEmail),
            OpcionesCuenta(getString(R.string.opt_sistema), Xtudr.userSystem),
            OpcionesCuenta(getString(R.string.opt_password), ""),
            OpcionesCuenta(getString(R.string.opt_borrar), ""))
        accountAdapter = AdaptadorOptionsCuenta(cuenta, object : ClickListenerOptionsCuenta {
            override fun onClick(vista: View, index: Int) {
                val sheet = when (index) {
                    1 -> OptionsEmailBottomSheetFragment()
                    2 -> OptionsSystemBottomSheetFragment()
                    3 -> return startActivity(Intent(this@OptionsActivity, ChangePasswordActivity::class.java))
                    4 -> return startActivity(Intent(this@OptionsActivity, DeleteAccountActivity::class.java))
                    else -> return
                }
                sheet.show(supportFragmentManager, sheet.javaClass.simpleName)
            }
        })
        binding.recyclerOptions.adapter = accountAdapter
    }

    private fun age(birthdate: String): String {
        val parts = birthdate.split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size != 3) return birthdate
        return formatDate(parts[0], parts[1] - 1, parts[2]).toString() + " " + getString(R.string.txtanyos)
    }

    /** Ver solo perfiles verificados: solo Pro o Unlimited; al resto se le ofrecen las suscripciones. */
    private fun verified() {
        val sw = binding.veriSwitch
        if (!sw.isChecked) {
            Xtudr.subVerified = "false"
            sw.thumbDrawable.setColorFilter(getColor(R.color.colorTextThird), PorterDuff.Mode.MULTIPLY)
            lifecycleScope.launch(Dispatchers.IO) { deactivateSubvalidado(this@OptionsActivity) }
        } else if (Xtudr.proUser || Xtudr.unlimitedMember) {
            sw.thumbDrawable.setColorFilter(getColor(R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
            lifecycleScope.launch(Dispatchers.IO) { activateSubvalidado(this@OptionsActivity) }
        } else {
            Xtudr.subVerified = "false"
            sw.isChecked = false
            AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(R.string.txtacsi).setMessage(R.string.paraprounl)
                .setPositiveButton(R.string.ver_susc, DialogConfirmListener(this, SubscriptionAction(16), 2))
                .setNegativeButton(R.string.text_cancel, DialogCancelListener(18)).show()
        }
    }

    /** Cierra la sesión en el servidor y borra la local, como un baneo, y vuelve al login. */
    private fun logout() {
        val token = Xtudr.userToken
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val url = HttpUrl.Builder().scheme("https").host("www.service.example")
                        .addPathSegments("usuarios/app_logout_new").addQueryParameter("user_token", token).build()
                    FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(Request.Builder().url(url).build())).close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            TelnoTec.setUserId(null)
            TelnoTec.unsubscribeFromNotifications()
            SocketIOClient.desconecta()
            val intent = Intent(this@OptionsActivity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
            getSharedPreferences("XtudrPref", Context.MODE_PRIVATE).edit().clear().apply()
            cacheDir.deleteRecursively()
            filesDir.deleteRecursively()
        }
    }

    companion object {
        /** Años cumplidos a la fecha dada (mes desde 0). */
        fun formatDate(year: Int, month: Int, day: Int): Int {
            val hoy = Calendar.getInstance()
            var anyos = hoy[Calendar.YEAR] - year
            if (hoy[Calendar.MONTH] < month || (hoy[Calendar.MONTH] == month && hoy[Calendar.DAY_OF_MONTH] < day)) anyos--
            return anyos
        }
    }
}
