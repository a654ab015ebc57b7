/*
 * Reads a birth date from a date picker into three string fields, then launches
 * saveBirthdateAndLoad on the main thread. configureBirthPicker prepares the picker once the
 * layout is set.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.databinding.ActivityRemoteBirthBinding
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.configureBirthPicker
import unnamed.saveBirthdateAndLoad

/**
 * Birth date of a user who came in with Google: saved to the profile, then the grid opens.
 */
class RemoteBirthActivity : AppCompatActivity() {

    lateinit var binding: ActivityRemoteBirthBinding
    /**
     * year, month and day hold empty strings until saveBirthdate fills them, and it fills them
     * before saveBirthdateAndLoad is launched.
     */
    var year = ""
    var month = ""
    var day = ""
    val httpClient = OkHolder.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteBirthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureBirthPicker()
    }

    /**
     * The save button (ClickDispatcher kind 3): day and month are padded to two digits, so 7 March
     * gives "03" and "07"; DatePicker months are zero-based.
     */
    fun saveBirthdate() {
        year = binding.remoteDatePicker.year.toString()
        month = (binding.remoteDatePicker.month + 1).toString().padStart(2, '0')
        day = binding.remoteDatePicker.dayOfMonth.toString().padStart(2, '0')
        // The fields are assigned before this launch, so the coroutine sees the values from this
        // click.
        lifecycleScope.launch(Dispatchers.Main) { saveBirthdateAndLoad() }
    }
}
