package com.obratia.xtudrandroid.classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.dao.AccionesDao
import com.obratia.xtudrandroid.entities.InfoAcion
import com.obratia.xtudrandroid.model.OkHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

class AccionesViewModel : ViewModel() {
    // LiveData para los datos que quieres mostrar
    val usuarioSafe = MutableLiveData<Boolean?>()

    val accionesData = MutableLiveData<List<InfoAcion>>()

    // Job para manejar la coroutina y poder cancelarla
    private var currentJob: Job? = null


    // Carga las acciones guardadas en la base de datos
    fun loadAcciones(accionesDao: AccionesDao) {
        // Cancelar cualquier tarea existente
        currentJob?.cancel()

        // Crear un nuevo job para la coroutina
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            val acciones = accionesDao.getAllAcciones()
            accionesData.postValue(acciones)
            // With an empty table usuarioSafe is not posted and keeps its previous value,
            // initially null.
            if (acciones.isNotEmpty()) {
                val ultimoInfoAcion = acciones[0] // saca el primero
                usuarioSafe.postValue(ultimoInfoAcion.safecontent) // Obtiene el valor de userSafe del InfoAcion
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        cancelTasks() // Cancelar cualquier tarea de fondo si el ViewModel se está eliminando
    }
    /**
     * Shares currentJob with loadAcciones, so starting either one cancels the other if it is still
     * running.
     */
    fun compruebaInfos() {
        // Cancelar cualquier tarea existente
        currentJob?.cancel()

        // Crear un nuevo job para la coroutina
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            // Any network, parsing or database failure is only logged, and both LiveData keep
            // their previous values.
            try {
                val tipo = "https://www.service.example/usuarios/app_mas_resumen/${Xtudr.userId}"

                val request = Request.Builder()
                    .url(tipo)
                    .build()

                val responseV = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                val jsonVer = responseV.body.string()

                val infoAcion = parseData(jsonVer)

                val accionesDao = Xtudr.database.actionBackupDao()
                // The stored rows are replaced, not merged, so the table holds only the latest
                // summary.
                accionesDao.deleteAllAcciones()
                accionesDao.insertAllAcciones(infoAcion)

                // postValue is needed because this runs on the IO dispatcher, not the main thread.
                accionesData.postValue(infoAcion)

                if (infoAcion.isNotEmpty()) {
                    val ultimoInfoAcion = infoAcion[0]
                    usuarioSafe.postValue(ultimoInfoAcion.safecontent) // Get the userSafe value from InfoAcion
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun cancelTasks() {
        // Cancelar todas las tareas en curso
        currentJob?.cancel()
    }

    @Throws(JSONException::class)
    private fun parseData(data: String): List<InfoAcion> {
        val jsonObject = JSONObject(data)
        val infoAcionList = mutableListOf<InfoAcion>()

        val usuarioID = Xtudr.userId
        val visitasmes = jsonObject.getString("visitasmes")
        val diasregistrado = jsonObject.getString("diasregistrado")
        val tipocuenta = jsonObject.getString("tipocuenta")
        // getBoolean throws JSONException if the key is missing or not a boolean, which abandons
        // the whole refresh.
        val safecontent = jsonObject.getBoolean("safecontent")

        // The list always has exactly one element.
        infoAcionList.add(InfoAcion(usuarioID, visitasmes, diasregistrado, tipocuenta, safecontent))

        return infoAcionList
    }
}
