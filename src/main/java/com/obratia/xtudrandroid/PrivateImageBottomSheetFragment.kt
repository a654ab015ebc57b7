/*
 * Shows the user's private images in a three-column grid inside a bottom sheet that stays expanded
 * at half the screen height, and lets the user add or delete them. Each load fetches the list over
 * HTTP on the IO dispatcher, parses it in processJson and hands it to show on the main thread.
 * Adding goes through the image picker: onActivityResult starts an upload and schedules a reload
 * four seconds later. Selection, deletion and reload arrive as NotificationCenter messages, and a
 * confirmed delete posts loadPrivsOp so the grid refreshes itself.
 */
package com.obratia.xtudrandroid

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorPrivOpt
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.UploadUtility
import com.obratia.xtudrandroid.databinding.FragmentPrivatePicturesOptionsBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.PrivateImage
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class PrivateImageBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentPrivatePicturesOptionsBinding? = null
    private lateinit var recicla: RecyclerView
    /**
     * Hash of the image to delete; it starts empty and is overwritten from Xtudr.selectedHash when
     * passDataCallbackOp fires and again when a delete is confirmed.
     */
    var seleccionadahash =""

    /**
     * Read from the system resources once per fragment instance, so windowSize is half the device
     * height in pixels; for example, a 2400 px screen gives a 1200 px sheet.
     */
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val screenHeightPx: Int = displayMetrics.heightPixels
    val windowSize: Int = screenHeightPx / 2

    /**
     * One client per fragment, shared by the list fetch and the delete call.
     */
    internal val client = OkHttpClient()

    /**
     * Message shown only when a fetch returns an empty list; each fetch hides it first.
     */
    internal lateinit var textPrivate : TextView


    override fun getBackgroundColor() = Color.parseColor("#333333")

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned root is attached by the caller.
        _binding = FragmentPrivatePicturesOptionsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These names must match the ones registered in onViewCreated, or the listeners outlive
        // the view and touch a null binding.
        NotificationCenter.defaultCenter().removeFunctionForNotification("passDataCallbackOp")
        NotificationCenter.defaultCenter().removeFunctionForNotification("passDeleteCallbackOp")
        NotificationCenter.defaultCenter().removeFunctionForNotification("loadPrivsOp")
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textPrivate = binding.noItemsopTextPrivate
        recicla = binding.privateopRecycler
        // First load of the grid; later loads come from loadPrivsOp or the upload timer.
        getPrivatePics()

        binding.btnaddprvop.setOnClickListener{
            imagePicker()
        }

        // These three listeners are registered on every onViewCreated and removed in
        // onDestroyView, so a closed sheet no longer answers them.
        NotificationCenter.defaultCenter().addFunctionForNotification("passDataCallbackOp"){
            passDataCallback()
        }

        NotificationCenter.defaultCenter().addFunctionForNotification("passDeleteCallbackOp"){
            passDeleteCallback()
        }

        NotificationCenter.defaultCenter().addFunctionForNotification("loadPrivsOp"){
            getPrivatePics()
        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Together with isSheetAlwaysExpanded, this keeps the sheet fixed at windowSize instead of
     * letting it be dragged to other heights.
     */
    override fun getExpandedHeight(): Int {
        return windowSize
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    private fun getPrivatePics() {
        // lifecycleScope ties the job to the fragment, and its default main dispatcher lets the
        // label be hidden before the blocking request moves to IO.
        lifecycleScope.launch {
            textPrivate.visibility = View.INVISIBLE
            withContext(Dispatchers.IO) {
                try {
                    val request = Request.Builder()
                            .url("https://www.app.example/usuarios/app_imagenes_privadas/"+ Xtudr.userToken).build()

                    // Executes synchronously through the Firebase performance wrapper, which is
                    // why the block runs on the IO dispatcher.
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                    // A failed status, an empty body or any exception leaves the grid and label as
                    // they were.
                    if (response.isSuccessful) {
                        val respuesta = response.body.string()
                        if (respuesta.isNotEmpty()) {
                            val privadas = processJson(respuesta)
                            withContext(Dispatchers.Main) {
                                show(privadas)
                            }
                            // A body of "[]" still reaches show, which clears the grid, and then
                            // this branch reveals the empty-list label.
                            if (privadas.isEmpty())
                            withContext(Dispatchers.Main){
                                textPrivate.visibility = View.VISIBLE
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun passDataCallback () {
        seleccionadahash = Xtudr.selectedHash
    }

    private fun passDeleteCallback () {

        // Switches to the main thread so the dialog can be built and shown from whatever thread
        // posted the notification.
        CoroutineScope(Dispatchers.Main).launch {
            FlexibleAlertDialog.Builder(requireContext())
                .setMessage(resources.getString(R.string.txt_del_priv))
                .setParent(R.id.privates_frame_layout)
                .setFragmentManager(childFragmentManager)
                .setView(R.layout.layout_builder)
                .setNegativeButton { dialog -> dialog.dismiss() }
                .setPositiveButton { dialog ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Re-read at confirm time, so the hash sent is the latest selection rather
                        // than the one seen when the dialog opened.
                        seleccionadahash = Xtudr.selectedHash
                        withContext(Dispatchers.IO) {
                            try {
                            // HttpUrl percent-encodes both ids as query parameters; the request
                            // below sends them with GET.
                            val postUrl = HttpUrl.Builder()
                                    .scheme("https").host("www.app.example")
                                    .addPathSegments("usuarios/app_borrar_imagen_privada_v2_new")
                                    .addQueryParameter("user_id", Xtudr.userId)
                                    .addQueryParameter("image_id", seleccionadahash)
                                    .build()

                                val request = Request.Builder()
                                    .url(postUrl)
                                    .get()
                                    .build()

                                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                                if (response.isSuccessful) {
                                    val jsonResponse = response.body.string()
                                    if (jsonResponse.isNotEmpty()) {

                                        // This notification runs getPrivatePics through the
                                        // listener from onViewCreated; the dialog closes only
                                        // after a successful, non-empty reply and otherwise stays
                                        // open.
                                        NotificationCenter.defaultCenter().postNotification("loadPrivsOp")
                                        withContext(Dispatchers.Main) {
                                            dialog.dismiss()
                                        }

                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }.run {
                        start()
                    }
                }
                .show()
        }.run {

            start()
        }
    }

    /**
     * The body must be a JSON array of PrivateImage objects; an object at the root makes Gson
     * throw, which the catch in getPrivatePics absorbs.
     */
    fun processJson(json: String) : List<PrivateImage>{
        val gson = GsonHolder.instance
        val privadas = gson.fromJson(json, Array<PrivateImage>::class.java)
        return privadas.toList()
    }

    /**
     * Builds a new layout manager and adapter on every call rather than updating the old ones, so
     * it must run on the main thread.
     */
    fun show(privadas: List<PrivateImage>) {
        recicla.layoutManager = GridLayoutManager(requireContext(), 3)
        recicla.adapter = AdaptadorPrivOpt(privadas)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {

            Activity.RESULT_OK -> {
                // On RESULT_OK the picker's Intent and its Uri path are assumed present; a null at
                // either point throws here.
                val intent = data!!
                val fileUri = intent.data
                UploadUtility(requireActivity(), Xtudr.userToken, Xtudr.userId).uploadPrivateFile(fileUri!!.path!!)
                // The reload fires once, 4000 ms later, on a non-daemon timer thread, whether or
                // not the upload has finished by then.
                val tiempo = Timer("RecargaPrivatesOp", false)
                tiempo.schedule(object : TimerTask() {
                    override fun run() {
                        getPrivatePics()
                    }
                }, 4000)
            }
            // image picker error result
            64 -> {
                Toast.makeText(requireContext(), resources.getString(R.string.img_ko), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireContext(), resources.getString(R.string.img_ok), Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Starting the picker from this fragment routes its result back to onActivityResult above.
     */
    private fun imagePicker(){

        ImagePicker.with(this)
                .crop()                    //Crop image(Optional)
                .compress(2048)            //Final image size limit(Optional)
                .maxResultSize(2000, 2000)    //Final image resolution will be at most 2000 x 2000(Optional)
                .start()
    }

}
