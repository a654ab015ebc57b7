package com.obratia.xtudrandroid

import android.app.Activity
import android.content.Intent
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
import com.obratia.xtudrandroid.classes.UploadUtility
import com.obratia.xtudrandroid.databinding.ActivityOptionsBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerOptions
import com.obratia.xtudrandroid.interfaces.ClickListenerOptionsCuenta
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.Opciones
import com.obratia.xtudrandroid.model.OpcionesCuenta
import com.github.dhaval2404.imagepicker.ImagePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.DialogCancelListener
import unnamed.LogoutCoroutine
import unnamed.OptionsClickHandler
import unnamed.runOptionsAction
import unnamed.switchToImperial
import unnamed.switchToMetrico
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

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
    /** Hueco de foto elegido (1..5) y el hash de la foto de cada hueco. */
    var selection = 0
    val images = arrayOfNulls<String>(5)
    val refreshRequest = Xtudr.refreshSessionIntent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerOptionsPerfil.layoutManager = LinearLayoutManager(this)
        binding.recyclerOptions.layoutManager = LinearLayoutManager(this)
        binding.veriSwitch.isChecked = Xtudr.subVerified == "true"
        binding.sonidoSwitch.isChecked = Xtudr.soundEnabled
        binding.vibracionSwitch.isChecked = Xtudr.vibrationEnabled
        binding.ocultaSwitch.isChecked = Xtudr.hiddenDistance
        binding.exploSwitch.isChecked = Xtudr.showInExplore
        binding.privacySwitch.isChecked = Xtudr.userPrivacy == "1"
        binding.screenSwitch.isChecked = Xtudr.keepScreenOn
        binding.convSwitch.isChecked = Xtudr.allConversations
        // Los huecos de foto 1..5 y cada control, con su acción de OptionsClickHandler.
        listOf(binding.myImage4 to 0, binding.myImage5 to 1, binding.sonidoSwitch to 2, binding.vibracionSwitch to 3, binding.ocultaSwitch to 4,
            binding.exploSwitch to 5, binding.privacySwitch to 6, binding.myImage to 7, binding.screenSwitch to 8, binding.convSwitch to 9,
            binding.veriSwitch to 10, binding.blockLeaveOpt to 11, binding.btnDesconectar to 12, binding.myImage2 to 13, binding.myImage3 to 14)
            .forEach { (view, action) -> view.setOnClickListener(OptionsClickHandler(this, action.toByte())) }
        if (Xtudr.connected) lifecycleScope.launch(Dispatchers.IO) { loadUserImages() }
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
            Opciones(getString(R.string.opt_seguro), Xtudr.userSafety),
            Opciones(getString(R.string.opt_practicas), ""))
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
                    9 -> OptionsSafeBottomSheetFragment()
                    else -> OptionsPracticesBottomSheetFragment()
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

    /** Ajuste de la cuenta que también guarda el servidor (ocultar distancia, explorar, privacidad). */
    fun updateSetting(type: String, value: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = HttpUrl.Builder().scheme("https").host("www.service.example").addPathSegments("usuarios/app_update_profile_new")
                    .addQueryParameter("user_token", Xtudr.userToken).addQueryParameter("type", type).addQueryParameter("value", value).build()
                FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build())).close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Las fotos propias en sus cinco huecos: aprobadas o rechazadas sin marca, pendientes con su texto. */
    suspend fun loadUserImages() {
        try {
            val url = HttpUrl.Builder().scheme("https").host("www.service.example")
                .addPathSegments("usuarios/app_todas_images_user_v2/${Xtudr.userId}").build()
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).get().build()))
            if (!response.isSuccessful) return
            val json = response.body.string()
            if (json.isEmpty()) return
            val list = GsonHolder.instance.fromJson(json, Array<ImageUser>::class.java).asList()
            // Casos de LogoutCoroutine por hueco: 8/9 el 1, 2/3 el 2, 4/5 el 3, 6/7 el 4, 0/1 el 5.
            list.take(5).forEachIndexed { i, image ->
                images[i] = image.user_image
                val case = intArrayOf(8, 2, 4, 6, 0)[i] + if (image.aprobada || image.rechazada) 0 else 1
                withContext(Dispatchers.Main, LogoutCoroutine(this, image.user_image, null, case.toByte()) as suspend CoroutineScope.() -> Any?)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Hueco vacío: elige una foto del dispositivo y la sube; 1 como principal, 2 como secundaria. */
    fun showPhotoOptions() {
        ImagePicker.with(this).crop().compress(2048).maxResultSize(2000, 2000).start()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val path = data!!.data!!.path!!
                val upload = UploadUtility(this, Xtudr.userToken, Xtudr.userId)
                when (selection) {
                    1 -> upload.uploadPrincipal(path)
                    2 -> upload.uploadSecundaria(path)
                    else -> upload.uploadFile(path)
                }
                // Como en las fotos privadas: la lista se recarga pasado un tiempo fijo.
                Timer("RecargaFotosOp", false).schedule(object : TimerTask() {
                    override fun run() { runBlocking { loadUserImages() } }
                }, 4000)
            }
            // Error del selector: aviso y el hueco queda vacío.
            ImagePicker.RESULT_ERROR -> lifecycleScope.launch { runOptionsAction(this@OptionsActivity, (selection + 2).toByte()) }
        }
    }

    /** Hueco lleno: confirma y borra la foto en el servidor; después vacía el hueco. */
    fun showRemoveOptions() {
        val imageId = images[selection - 1]
        AlertDialog.Builder(this, R.style.AlertDialogTheme).setMessage(R.string.txtborrafoto)
            .setPositiveButton(R.string.text_ok) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val url = HttpUrl.Builder().scheme("https").host("www.service.example").addPathSegments("usuarios/app_borrar_imagen_v2_new")
                            .addQueryParameter("user_id", Xtudr.userId).addQueryParameter("image_id", imageId).build()
                        val result = FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build()))
                        if (result.isSuccessful && result.body.string().isNotEmpty()) withContext(Dispatchers.Main) { runOptionsAction(this@OptionsActivity, 2) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .setNegativeButton(R.string.text_cancel, DialogCancelListener(18)).show()
    }

    /** La conversación con soporte, como LogoutCoroutine fuera de sus casos de foto. */
    fun openConversation(convId: String) {
        lifecycleScope.launch(block = LogoutCoroutine(this, convId, null, 11) as suspend CoroutineScope.() -> Unit)
    }

    /** Vacía el hueco [slot] (foto rechazada por el selector). */
    fun resetImageSlot(slot: Int) {
        selection = slot
        lifecycleScope.launch { runOptionsAction(this@OptionsActivity, 2) }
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
