package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.ActivityViewModelProvider
import unnamed.ViewModelFactoryProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obratia.xtudrandroid.adapters.UpdateListActOperation
import com.obratia.xtudrandroid.databinding.ActivityActividadBinding
import kotlinx.coroutines.launch
import unnamed.CheckedChangeHandler
import unnamed.UserListAdapter
import unnamed.VisitsViewModel

/**
 * Actividad: los "me pones" y las visitas.
 */
class ActividadActivity : BaseActivity() {

    lateinit var binding: ActivityActividadBinding
    var mode: Byte = 1
    val viewModel: VisitsViewModel by ViewModelLazy(VisitsViewModel::class, ActivityViewModelProvider(this, 0) as () -> ViewModelStore,
        ViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory, ActivityViewModelProvider(this, 1) as () -> CreationExtras)
    lateinit var adapterActi: UserListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActividadBinding.inflate(layoutInflater)
        (baseBinding().container as FrameLayout).addView(binding.root)
        adapterActi = UserListAdapter(mode.toInt(), this)
        binding.recyclerActivity.layoutManager = LinearLayoutManager(this)
        binding.recyclerActivity.adapter = adapterActi
        binding.noProText.visibility = View.GONE
        binding.radioGroup.check(R.id.meponesButton)
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
        viewModel.visitsLiveData.observe(this) { list ->
            lifecycleScope.launch { adapterActi.channel.send(UpdateListActOperation.Insert(list)) }
            binding.progressBarActivity.visibility = View.GONE
            binding.noItemsText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        selectTab(R.id.menu_actividad)
    }
}
