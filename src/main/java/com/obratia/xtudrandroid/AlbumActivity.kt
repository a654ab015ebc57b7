package com.obratia.xtudrandroid

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorAlbum
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.UploadUtility
import com.obratia.xtudrandroid.databinding.ActivityAlbumBinding
import com.obratia.xtudrandroid.databinding.FragmentDialogCompartirBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.PrivateImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject

/**
 * Álbum privado propio: sus fotos en rejilla (una pulsación la abre a pantalla completa, una
 * pulsación larga pide borrarla) y el botón para añadir otra.
 */
class AlbumActivity : AppCompatActivity() {

    lateinit var binding: ActivityAlbumBinding
    var albumId = ""
    var imageCount = 0
    val client = OkHolder.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.albumRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.noItemsTextAlbum.visibility = View.INVISIBLE
        binding.leaveAlbum.setOnClickListener { finish() }
        // Gestionar con quién comparto el álbum (MultiActionClickListener, tipo 1) o cancelar.
        binding.albumMoreOptions.setOnClickListener {
            val dialog = Dialog(this)
            val menu = FragmentDialogCompartirBinding.inflate(layoutInflater)
            menu.gestionarButton.setOnClickListener {
                startActivity(Intent(this, CompartidosActivity::class.java))
                dialog.cancel()
            }
            menu.cancelarButton.setOnClickListener { dialog.cancel() }
            dialog.setCancelable(true)
            dialog.setContentView(menu.root)
            dialog.show()
        }
        binding.agregarFotosAlbum.setOnClickListener {
            ImagePicker.with(this)
                .crop()
                .compress(2048)
                .maxResultSize(2000, 2000)
                .start()
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("passDeleteCallbackAlbum") { confirmDelete() }
        getAlbum()
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.defaultCenter().removeFunctionForNotification("passDeleteCallbackAlbum")
    }

    /**
     * El id del álbum propio y, con él, sus fotos.
     */
    private fun getAlbum() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url("https://www.app.example/usuarios/app_getalbum/${Xtudr.userToken}").build()
                val respuesta = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
                if (respuesta.isNotEmpty()) {
                    albumId = JSONObject(respuesta).getString("album_id")
                    loadAlbumImages()
                }
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun loadAlbumImages() {
        try {
            val request = Request.Builder().url("https://www.service.example/usuarios/app_imagenes_album/${Xtudr.userToken}/$albumId").build()
            val json = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
            if (json.isEmpty()) return
            val list = GsonHolder.instance.fromJson(json, Array<PrivateImage>::class.java).asList()
            imageCount = list.size
            withContext(Dispatchers.Main) {
                binding.albumRecyclerView.adapter = AdaptadorAlbum(list)
                binding.noItemsTextAlbum.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Tras confirmar, borra la foto elegida (Xtudr.selectedHash) y recarga el álbum.
     */
    private fun confirmDelete() {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        builder.setMessage(getString(R.string.txt_del_alb))
        builder.setPositiveButton(resources.getString(R.string.text_ok)) { _, _ ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val url = HttpUrl.Builder()
                        .scheme("https").host("www.backend.example")
                        .addPathSegments("usuarios/app_borrar_imagen_privada_v2_new")
                        .addQueryParameter("user_id", Xtudr.userId)
                        .addQueryParameter("image_id", Xtudr.selectedHash)
                        .build()
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(Request.Builder().url(url).build()))
                    if (response.isSuccessful && response.body.string().isNotEmpty()) loadAlbumImages()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        builder.setNegativeButton(getString(R.string.text_cancel)) { _, _ -> }
        builder.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data!!.data
            UploadUtility(this, Xtudr.userToken, Xtudr.userId, albumId).uploadPrivateAlbum(fileUri!!.path!!)
            // Como en las fotos privadas: la subida no se espera, el álbum se recarga a los 4 segundos.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(4000)
                loadAlbumImages()
            }
        }
    }
}
