/*
 * Backs the user grid screens. It fetches nearby, new or travel-location profile lists from the
 * remote service with OkHttp, parses them with Gson, and copies the latest list into Room through
 * the DAO. Screens can observe gridUsers, which Room re-emits whenever the table is rewritten, or
 * they can use the list returned by the load functions, which falls back to the Room copy when the
 * request or parsing fails. A shared timestamp limits how often the Room table is replaced.
 * Smaller helpers read unread counters, the account tier, the main image and the user's own
 * profile, and send the unit system and description, writing some results into Xtudr globals and
 * NotificationCenter.
 */
package com.obratia.xtudrandroid.classes

import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.dao.GridUserDao
import com.obratia.xtudrandroid.entities.GridUserEntity
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.Locale

/**
 * user_token goes into most request paths, while user_id is used by the image, profile and
 * unit-system requests. client is internal, so other code in the same module can also use it.
 */
class GridViewModel(
    internal val client: OkHttpClient,
    private val gridsdao: GridUserDao,
    private val gson: Gson,
    private val user_token: String,
    private val user_id: String
) : ViewModel() {

    /**
     * Time in milliseconds of the last Room rewrite done by handleGridData. A value of 0 means no
     * rewrite has happened yet in this ViewModel, so the first load always writes. In the
     * gridUsers mapping below, nullable entity columns become empty strings so GridUser always
     * gets non-null text, and the DAO's row order is kept.
     */
    private var lastExecutionTime: Long = 0
    // LiveData pública que se actualizará automáticamente con los datos de la base de datos
    val gridUsers: LiveData<List<GridUser>> = gridsdao.getAllUsersLiveData().map { gridUserList ->
        gridUserList.map { gridEntity ->
            GridUser(
                gridEntity.user_nickname,
                gridEntity.user_image_thumb,
                gridEntity.user_image_large,
                gridEntity.user_status,
                gridEntity.user_distance ?: "",  // Valor predeterminado si es null
                gridEntity.user_last_seen,
                gridEntity.user_condition ?: "",
                gridEntity.user_body ?: "",
                gridEntity.user_age,
                gridEntity.user_weight ?: "",
                gridEntity.user_height ?: "",
                gridEntity.user_ethnicy ?: "",
                gridEntity.user_role ?: "",
                gridEntity.user_safe ?: "",  // Valor predeterminado si es null
                gridEntity.profile_id,
                gridEntity.oculta_distancia,  // No puede ser null
                gridEntity.validado,  // No puede ser null
                gridEntity.profilepro,  // No puede ser null
                gridEntity.incidental  // No puede ser null
            )
        }
    }

    init {
        // Carga inicial de los datos locales al crear el ViewModel
        viewModelScope.launch(Dispatchers.Main) {
            // Runs once per ViewModel instance. Launching on Main does not block the UI thread,
            // because loadLocalGrid moves its Room read to Dispatchers.IO.
            loadLocalGrid()
        }
    }

    // Función invocada para obtener el número de nuevas conversaciones
    suspend fun getNewConversationsNumber(): Int {
        // The blocking OkHttp execute runs on Dispatchers.IO. Any network, body or parse failure
        // becomes 0, so the caller gets the same result for an error as for no unread messages.
        return withContext(Dispatchers.IO) {
            try {
                val convurl = "https://www.service.example/conversaciones/app_lista_v3/${user_token}"
                val convrequest = Request.Builder()
                    .url(convurl)
                    .build()
                val convresponse = client.newCall(convrequest).execute()
                val convString = convresponse.body.string()
                // An empty body counts as zero. Otherwise the body is parsed as a JSON array of
                // conversations, and processJsonConv throws on bad JSON into the catch below.
                if (convString.length > 0) {
                    val conversations = processJsonConv(convString)
                    // Adds message_unread over every conversation. For example, unread counts of
                    // 2, 0 and 5 give 7.
                    conversations.sumOf { it.message_unread }
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
        }
    }

    // Función invocada para obtener el número de nuevas "me pones"
    suspend fun getNewMePonesNumber(): Int {
        return withContext(Dispatchers.IO) {
            try {
                val urldos = "https://www.service.example/usuarios/app_me_pones_number/${user_token}"
                val requestdos = Request.Builder()
                    .url(urldos)
                    .build()
                // use closes the response body after the string is read, even when the parsing
                // below throws.
                client.newCall(requestdos).execute().body.use { responseDos ->
                    val responseDosString = responseDos.string()
                    if (responseDosString.length > 0) {
                        val jsonresponse = JSONObject(responseDosString)
                        // cont_mepones is read as a string and then converted with toInt. A
                        // missing key or a non-numeric value therefore throws, and the catch
                        // returns 0.
                        jsonresponse.getString("cont_mepones").toInt()
                    } else {
                        0
                    }
                }
            } catch (e: Exception) {
                0
            }
        }
    }

    // Invocada para determinar si es sistema métrico
    fun Locale?.isMetric(): Boolean {
        // Only these three country codes count as imperial. Every other code, including an empty
        // one, counts as metric.
        val imperialCountries =
            listOf("US", "MM", "LR") // Estados Unidos, Myanmar, Liberia
        // A null receiver or a null country gives null, which is not in the list. So isMetric on
        // its own reports a null Locale as metric.
        val countryCode = this?.country?.uppercase()
        return countryCode !in imperialCountries
    }

    // Configuración del sistema métrico o imperial
    fun configureSystem() {
        // Runs only while no unit system is stored. After the first call fills userSystemInternal,
        // later calls do nothing.
        if (Xtudr.userSystemInternal == "") {
            val locales = ConfigurationCompat.getLocales(Xtudr.applicationContext().getResources().getConfiguration())
            // Only the first, most preferred locale of the device configuration decides the
            // system.
            val currentLocale = locales.get(0)
            // The null check comes first, so a missing locale ends up as imperial even though
            // isMetric alone would call null metric. For example, country GB gives metrico and
            // country US gives imperial.
            val system = if (currentLocale != null && currentLocale.isMetric()) {
                "metrico"
            } else {
                "imperial"
            }
            // Both globals are set before the server call is launched. A repeated call then sees
            // the stored value at once and does not start a second request.
            Xtudr.userSystem = system
            Xtudr.userSystemInternal = system
            // The server update runs in viewModelScope without waiting for it. It is cancelled if
            // the ViewModel is cleared, and the called function swallows its failures.
            viewModelScope.launch(Dispatchers.IO) {
                if (system == "metrico") {
                    actualizaSistemaMetrico()
                } else {
                    actualizaSistemaImperial()
                }
            }
        }
    }

    // Hacer la llamada al servidor genérica para evitar repetir el código
    private suspend fun fetchData(endpoint: String, params: List<Pair<String, String?>>): String {
        // Never throws. An invalid URL, a network error or an empty body all give an empty string,
        // which then reaches handleGridData through processJson.
        return withContext(Dispatchers.IO) {
            try {
                // toHttpUrlOrNull gives null for a malformed address. The safe calls then skip the
                // parameters, and the throw below turns that case into an empty result.
                val url = "https://www.service.example/$endpoint".toHttpUrlOrNull()?.newBuilder()
                // Every pair is added even when its value is null. OkHttp then writes the key with
                // no value, so the server still sees that filter name.
                params.forEach { (key, value) ->
                    url?.addQueryParameter(key, value)
                }
                val request = Request.Builder()
                    .url(url?.build() ?: throw Exception("Invalid URL"))
                    .build()
                client.newCall(request).execute().body.use { responseBody ->
                    val responseString = responseBody.string()
                    // An empty body is treated as a failure and goes through the same catch as
                    // network errors.
                    if (responseString.length > 0) {
                        responseString
                    } else {
                        throw Exception("Empty response")
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    // Función para parsear la respuesta del servidor y guardarla en la base de datos local de Room
    private suspend fun handleGridData(data: String): List<GridUser> {
        // The returned list is the parsed one, whether or not Room is rewritten. Only a Room write
        // makes the observed gridUsers emit.
        return withContext(Dispatchers.IO) {
            try {
                // For an empty or unparseable body, processJson returns the current Room rows
                // instead of throwing, because Gson yields null for empty input and toList then
                // fails. Those Room rows then flow through the rest of this function as if they
                // had been fetched.
                val gridUsers = processJson(data)
                // position stores the 1-based index in the order the server sent. The first user
                // gets 1 and the tenth gets 10, so each row records its place in the response.
                val gridUsersToSave = gridUsers.mapIndexed { index, gridUser ->
                    GridUserEntity(
                        user_nickname = gridUser.user_nickname,
                        user_image_thumb = gridUser.user_image_thumb,
                        user_image_large = gridUser.user_image_large,
                        user_status = gridUser.user_status,
                        user_distance = gridUser.user_distance,
                        user_last_seen = gridUser.user_last_seen,
                        user_condition = gridUser.user_condition,
                        user_body = gridUser.user_body,
                        user_age = gridUser.user_age,
                        user_weight = gridUser.user_weight,
                        user_height = gridUser.user_height,
                        user_ethnicy = gridUser.user_ethnicy,
                        user_role = gridUser.user_role,
                        user_safe = gridUser.user_safe,
                        profile_id = gridUser.profile_id,
                        oculta_distancia = gridUser.oculta_distancia,
                        validado = gridUser.validado,
                        profilepro = gridUser.profilepro,
                        incidental = gridUser.incidental,
                        position = index + 1
                    )
                }

                // Solo se reemplazan los datos de Room si han pasado al menos 5 minutos desde la última vez
                val now = System.currentTimeMillis()
                // The window is 5 * 60 * 1000 = 300000 ms. Example: after a write at time t, a
                // reload at t + 120000 skips the write and Room keeps the older list, while a
                // reload at t + 300000 or later rewrites it. A zero timestamp means the first run
                // and always writes.
                if (lastExecutionTime == 0L || now - lastExecutionTime >= 5 * 60 * 1000) {
                    // The timestamp is set before the DAO calls, so a write that throws still
                    // starts a new five-minute window.
                    lastExecutionTime = now
                    // Deleting first means users missing from the new response do not stay in the
                    // table next to the fresh rows.
                    gridsdao.deleteAll()
                    gridsdao.insertAll(gridUsersToSave)
                }
                gridUsers
            } catch (e: Exception) {
                // Any failure here, including a DAO error after deleteAll, returns whatever Room
                // holds at that moment.
                loadLocalGrid()
            }
        }
    }

    // Cargar los datos de la base de datos local de Room
    suspend fun loadLocalGrid(): List<GridUser> {
        // Reads the table once, off the main thread. It uses the same mapping as gridUsers, so
        // both paths give identical GridUser values for the same rows.
        return withContext(Dispatchers.IO) {
            try {
                val gridUsersFromDb = gridsdao.getAllUsers() // Obtener datos de la base de datos
                val gridUsers = gridUsersFromDb.map { gridEntity ->
                    GridUser(
                        gridEntity.user_nickname,
                        gridEntity.user_image_thumb,
                        gridEntity.user_image_large,
                        gridEntity.user_status,
                        gridEntity.user_distance ?: "",  // Valor predeterminado si es null
                        gridEntity.user_last_seen,
                        gridEntity.user_condition ?: "",
                        gridEntity.user_body ?: "",
                        gridEntity.user_age,
                        gridEntity.user_weight ?: "",
                        gridEntity.user_height ?: "",
                        gridEntity.user_ethnicy ?: "",
                        gridEntity.user_role ?: "",
                        gridEntity.user_safe ?: "",  // Valor predeterminado si es null
                        gridEntity.profile_id,
                        gridEntity.oculta_distancia,  // No puede ser null
                        gridEntity.validado,  // No puede ser null
                        gridEntity.profilepro,  // No puede ser null
                        gridEntity.incidental  // No puede ser null
                    )
                }
                gridUsers // Retornar siempre la lista, incluso si está vacía
            } catch (e: Exception) {
                emptyList() // Si ocurre un error, se retorna una lista vacía
            }
        }
    }

    // Invocada para ir a la pestaña "todos" y obtener la información de la llamada al servidor
    suspend fun loadGrid(
        filter_conectados: String?,
        filter_picture: String?,
        filter_recientes: String?,
        filter_condition: String?,
        filter_edad_min: String?,
        filter_edad_max: String?,
        filter_altura_min: String?,
        filter_altura_max: String?,
        filter_peso_min: String?,
        filter_peso_max: String?,
        filter_body: String?,
        filter_ethnicy: String?,
        filter_role: String?,
        filter_safe: String?,
        filter_verificados: String?,
        filter_name: String?,
        filter_description: String?,
        tienepro: String?
    ): List<GridUser> {
        // Only this loader checks Xtudr.connected. When offline it returns the Room copy without
        // sending any request.
        if (!Xtudr.connected) {
            return loadLocalGrid() // Si no hay conexión, se devuelven los datos locales
        }
        // There is no withContext here because fetchData and handleGridData each switch to
        // Dispatchers.IO themselves. fetchData returns an empty string instead of throwing, so
        // most failures reach handleGridData rather than this catch.
        return try {
            // The token is part of the path. Every filter is sent as a query parameter, and null
            // values are still sent as bare keys.
            val endpoint = "usuarios/app_perfiles_cerca_android_6/${user_token}"

            // Parámetros que se pasarán en la consulta
            val params = listOf(
                "filter_conectados" to filter_conectados,
                "filter_picture" to filter_picture,
                "filter_recientes" to filter_recientes,
                "filter_condition" to filter_condition,
                "filter_edad_min" to filter_edad_min,
                "filter_edad_max" to filter_edad_max,
                "filter_altura_min" to filter_altura_min,
                "filter_altura_max" to filter_altura_max,
                "filter_peso_min" to filter_peso_min,
                "filter_peso_max" to filter_peso_max,
                "filter_body" to filter_body,
                "filter_ethnicy" to filter_ethnicy,
                "filter_role" to filter_role,
                "filter_safe" to filter_safe,
                "filter_verificados" to filter_verificados,
                "filter_name" to filter_name,
                "filter_description" to filter_description,
                "tienepro" to tienepro
            )
            // Ejecutamos la llamada y procesamos los datos devueltos
            val data = fetchData(endpoint, params)
            handleGridData(data) // Actualizar la base de datos y devolver los datos nuevos
        } catch (e: Exception) {
            loadLocalGrid() // En caso de error, se recurre a los datos locales
        }
    }

    // Invocada para ir a la pestaña "nuevos", y obtener la información de la llamada al servidor
    suspend fun loadNuevos(
        filter_conectados: String?,
        filter_picture: String?,
        filter_recientes: String?,
        filter_condition: String?,
        filter_edad_min: String?,
        filter_edad_max: String?,
        filter_altura_min: String?,
        filter_altura_max: String?,
        filter_peso_min: String?,
        filter_peso_max: String?,
        filter_body: String?,
        filter_ethnicy: String?,
        filter_role: String?,
        filter_safe: String?,
        filter_verificados: String?,
        filter_name: String?,
        filter_description: String?,
        tienepro: String?
    ): List<GridUser> {
        // Same flow as loadGrid against the new-profiles endpoint, but without the connectivity
        // check. When offline it still tries the request, and the empty result from fetchData ends
        // in the Room fallback inside handleGridData.
        return withContext(Dispatchers.IO){
            try {
                val endpoint = "usuarios/app_nuevos_android_6/${user_token}"

                // Parámetros que se pasarán en la consulta
                val params = listOf(
                    "filter_conectados" to filter_conectados,
                    "filter_picture" to filter_picture,
                    "filter_recientes" to filter_recientes,
                    "filter_condition" to filter_condition,
                    "filter_edad_min" to filter_edad_min,
                    "filter_edad_max" to filter_edad_max,
                    "filter_altura_min" to filter_altura_min,
                    "filter_altura_max" to filter_altura_max,
                    "filter_peso_min" to filter_peso_min,
                    "filter_peso_max" to filter_peso_max,
                    "filter_body" to filter_body,
                    "filter_ethnicy" to filter_ethnicy,
                    "filter_role" to filter_role,
                    "filter_safe" to filter_safe,
                    "filter_verificados" to filter_verificados,
                    "filter_name" to filter_name,
                    "filter_description" to filter_description,
                    "tienepro" to tienepro
                )
                // Ejecutamos la llamada y procesamos los datos devueltos
                val data = fetchData(endpoint, params)
                // Results from this tab also replace the shared Room table under the same
                // five-minute window, so gridUsers then shows this list.
                handleGridData(data) // Actualizar la base de datos y devolver los datos nuevos
            } catch (e: Exception) {
                loadLocalGrid() // En caso de error, se recurre a los datos locales
            }
        }
    }

    // Invocada para ir a la pestaña "explora", y  obtener la información de la llamada al servidor
    suspend fun loadExplora(
        filter_conectados: String?,
        filter_picture: String?,
        filter_recientes: String?,
        filter_condition: String?,
        filter_edad_min: String?,
        filter_edad_max: String?,
        filter_altura_min: String?,
        filter_altura_max: String?,
        filter_peso_min: String?,
        filter_peso_max: String?,
        filter_body: String?,
        filter_ethnicy: String?,
        filter_role: String?,
        filter_safe: String?,
        viaje_latitud: String?,
        viaje_longitud: String?,
        filter_verificados: String?,
        filter_name: String?,
        filter_description: String?
    ): List<GridUser> {
        // Travel search adds viaje_latitud and viaje_longitud as query parameters and sends no
        // tienepro. Otherwise it follows the same steps as loadNuevos.
        return withContext(Dispatchers.IO) {
            try {
                val endpoint = "usuarios/app_viaje_cerca_android_6/${user_token}"

                // Parámetros que se pasarán en la consulta
                val params = listOf(
                    "filter_conectados" to filter_conectados,
                    "filter_picture" to filter_picture,
                    "filter_recientes" to filter_recientes,
                    "filter_condition" to filter_condition,
                    "filter_edad_min" to filter_edad_min,
                    "filter_edad_max" to filter_edad_max,
                    "filter_altura_min" to filter_altura_min,
                    "filter_altura_max" to filter_altura_max,
                    "filter_peso_min" to filter_peso_min,
                    "filter_peso_max" to filter_peso_max,
                    "filter_body" to filter_body,
                    "filter_ethnicy" to filter_ethnicy,
                    "filter_role" to filter_role,
                    "filter_safe" to filter_safe,
                    "viaje_latitud" to viaje_latitud,
                    "viaje_longitud" to viaje_longitud,
                    "filter_verificados" to filter_verificados,
                    "filter_name" to filter_name,
                    "filter_description" to filter_description
                )
                // Ejecutamos la llamada y procesamos los datos devueltos
                val data = fetchData(endpoint, params)
                // Writes into the same Room table under the shared timestamp. A call within five
                // minutes of any other grid load therefore leaves Room unchanged while still
                // returning its own list.
                handleGridData(data) // Actualizar la base de datos y devolver los datos nuevos
            } catch (e: Exception) {
                loadLocalGrid() // En caso de error, se recurre a los datos locales
            }
        }
    }

    // Cambiar la descripción del usuario propio
    suspend fun actualizaDescrip(descripcion: String?): Boolean {
        // Returns true only when the server answers with a non-empty body. The content of that
        // body is not checked.
        return withContext(Dispatchers.IO) {
            try {
                val url = "https://www.service.example/usuarios/app_description_profile_new/${user_token}"
                // A null description is still sent as a desc key with no value. A malformed URL
                // returns false before any request is made.
                val httpurl = url.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter("desc", descripcion)
                    ?.build() ?: return@withContext false
                val request = Request.Builder()
                    .url(httpurl)
                    .build()
                client.newCall(request).execute().body.use { responseBody ->
                    val jsonData = responseBody.string()
                    if (jsonData.length > 0) {
                        // On success the local copy becomes the new text, or an empty string for
                        // null. The same value is stored as selectedValue with selectedObject 1
                        // before reloadOptions is posted, so listeners read the updated globals.
                        Xtudr.userDescription = descripcion ?: ""
                        Xtudr.selectedObject = 1
                        Xtudr.selectedValue = descripcion ?: ""
                        NotificationCenter.defaultCenter().postNotification("reloadOptions")
                        true
                    } else {
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    // Para valorar el tipo de cuenta
    suspend fun esPro(): String {
        // Turns the tier flags into one label: unlimited is checked first, then vitalicio, then
        // pro, otherwise basico. An empty body, a missing key or a network error gives an empty
        // string.
        return withContext(Dispatchers.IO) {
            try {
                val url = "https://www.service.example/usuarios/app_es_pro/${user_token}"
                val request = Request.Builder()
                    .url(url)
                    .build()
                client.newCall(request).execute().body.use { responseBody ->
                    val json = responseBody.string()
                    var isPro = false
                    var isUnlimited = false
                    var isVitalicio = false
                    if (json.length > 0) {
                        val jsonresponse = JSONObject(json)
                        isPro = jsonresponse.getBoolean("es_pro")
                        // Posts deactivateUnlimited only for a plain pro account, meaning es_pro
                        // is true and both other flags are false. Example: es_pro true,
                        // es_unlimited false and es_vitalicio true posts nothing and returns
                        // vitalicio.
                        if (isPro && !(jsonresponse.getBoolean("es_unlimited")) && !(jsonresponse.getBoolean("es_vitalicio"))) {
                            NotificationCenter.defaultCenter().postNotification("deactivateUnlimited")
                        }
                        // getBoolean throws when a key is missing, and the catch turns that into
                        // an empty string.
                        isUnlimited = jsonresponse.getBoolean("es_unlimited")
                        isVitalicio = jsonresponse.getBoolean("es_vitalicio")
                        // Example: es_pro false with es_unlimited true still returns unlimited,
                        // because es_pro is not checked in this branch.
                        if (isUnlimited) {
                            "unlimited"
                        } else if (isVitalicio) {
                            "vitalicio"
                        } else if (isPro) {
                            "pro"
                        } else {
                            "basico"
                        }
                    } else {
                        ""
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    // Invocada para obtener el código de la imagen principal del usuario
    suspend fun imagenPrincipal(): String {
        // Uses user_id instead of the token. An empty body, a missing user_image key or any error
        // returns the same fixed fallback string, so this function never throws.
        return withContext(Dispatchers.IO) {
            try {
                val url =
                    "https://www.service.example/usuarios/app_image_principal_user_android_v2/${user_id}"
                val requestTres = Request.Builder()
                    .url(url)
                    .build()
                val responseTres = client.newCall(requestTres).execute()
                val responseTresString = responseTres.body.string()
                if (responseTresString.length > 0) {
                    val jsongridresponse = JSONObject(responseTresString)
                    // getString throws if user_image is missing, which also leads to the fallback
                    // value.
                    val userImage = jsongridresponse.getString("user_image")
                    userImage
                } else {
                    "0ce8c6806ec351e5355bc3759540abc6"
                }
            } catch (e: Exception) {
                "0ce8c6806ec351e5355bc3759540abc6"
            }
        }
    }

    // Invocada para entrar en la información del perfil
    suspend fun entramosaPerfil(): List<GridUser> {
        // Both the token and user_id go in the path. The body must be a JSON array; anything else,
        // or any network error, gives an empty list.
        return withContext(Dispatchers.IO) {
            try {
                val url =
                    "https://www.service.example/usuarios/app_user_data_android/${user_token}/${user_id}"
                val request = Request.Builder()
                    .url(url)
                    .build()
                val response = client.newCall(request).execute()
                val jsonData = response.body.string()
                if (jsonData.length > 0) {
                    gson.fromJson(jsonData, Array<GridUser>::class.java).toList()
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    // Invocada para actualizar el sistema de unidades métricas
    suspend fun actualizaSistemaMetrico() {
        // The response is neither read nor checked, and every failure is swallowed, so the caller
        // gets no result from this call.
        withContext(Dispatchers.IO) {
            try {
                val url = "https://www.service.example/usuarios/app_metrico_new"
                val httpurl = url.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter("user_id", user_id)
                    ?.build() ?: return@withContext
                val request = Request.Builder()
                    .url(httpurl)
                    .build()
                client.newCall(request).execute()
            } catch (e: Exception) {
            }
        }
    }

    // Invocada para actualizar el sistema de unidades imperiales
    suspend fun actualizaSistemaImperial() {
        // Same request shape as actualizaSistemaMetrico, sent to the imperial endpoint.
        withContext(Dispatchers.IO) {
            try {
                val url = "https://www.service.example/usuarios/app_imperial_new"
                val httpurl = url.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter("user_id", user_id)
                    ?.build() ?: return@withContext
                val request = Request.Builder()
                    .url(httpurl)
                    .build()
                client.newCall(request).execute()
            } catch (e: Exception) {
            }
        }
    }

    // Convierte el JSON recibido del servidor remoto a un array de "GridUser"
    suspend fun processJson(json: String): List<GridUser> {
        // On a parse failure this returns the Room rows rather than an empty list. An empty string
        // also ends up there, because Gson yields null and toList then throws.
        return withContext(Dispatchers.IO) {
            try {
                val gridUserArray = gson.fromJson(json, Array<GridUser>::class.java)
                gridUserArray.toList()
            } catch (e: Exception) {
                loadLocalGrid()
            }
        }
    }

    // Convierte el JSON recibido del servidor remoto a un array de "ConversationUser"
    suspend fun processJsonConv(json: String): List<ConversationUser> {
        // There is no catch here, so parse errors go up to the caller. getNewConversationsNumber
        // catches them and reports 0.
        return withContext(Dispatchers.IO) {
            val conversationArray = gson.fromJson(json, Array<ConversationUser>::class.java)
            conversationArray.toList()
        }
    }
}
