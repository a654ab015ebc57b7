package com.obratia.xtudrandroid

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope

import coil.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.Analytics
import unnamed.ChangePasswordState
import unnamed.SignupNameDialog

class NewSignupActivity : AppCompatActivity() {

    private var job: Job? = null
    private lateinit var binding: ChangePasswordState
    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ChangePasswordState.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        val signupNameDialog = SignupNameDialog()
        val pathIso = "https://www.app-host.example/app/webroot/img/fondopro.jpg"

        binding.signupBackground.load(pathIso)

        // Imperial units for US, Myanmar and Liberia (and when no locale is available)
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        val userSystem = if (locale != null) {
            val palabra = locale.country?.uppercase()
            if (palabra =="US" || palabra =="MM" || palabra =="LR"){
                "imperial"
            }else{
                "metrico"
            }
        }else{
            "imperial"
        }
        // Both preference keys receive the same value, either "imperial" or "metrico".
        Xtudr.preferenceStore.usuariouserSystem = userSystem
        Xtudr.preferenceStore.usuarioMeasureSystem = userSystem
        // The dialog is shown only after the unit system has been stored.
        signupNameDialog.show(
            supportFragmentManager,
            "SignupNameBottomSheetFragment"
        )

        // Unless btnNextBack equals the cancel text, sigcom becomes an uppercase back button after
        // a one-second pause. The views are changed on Main, and lifecycleScope drops the pending
        // update if the activity is destroyed.
        Analytics.listeners["signupemail"] = { _: String, _: Any ->
            if (!TextUtils.equals(Xtudr.languages.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.languages.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        Analytics.listeners["signuppassword"] = { _: String, _: Any ->
            if (!TextUtils.equals(Xtudr.languages.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.languages.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        Analytics.listeners["signupbirthdate"] = { _: String, _: Any ->
            if (!TextUtils.equals(Xtudr.languages.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.languages.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        Analytics.listeners["creating"] = { _: String, _: Any ->
            if (!TextUtils.equals(Xtudr.languages.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.languages.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        

        // Unlike the other steps, a btnNextBack equal to the cancel text is shown at once,
        // formatted into signup_back_none, with no caps and no click handler.
        Analytics.listeners["gounder"] = { _: String, _: Any ->
            if (TextUtils.equals(Xtudr.languages.btnNextBack, getString(R.string.alertCancel))) {
                binding.sigcom.text = getString(
                    R.string.signup_back_none,
                    Xtudr.languages.btnNextBack
                )
                binding.sigcom.isAllCaps = false
                binding.sigcom.setOnClickListener(null)
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.languages.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }

        // Added after the listeners, this empty callback swallows back presses, including those
        // sigcom sends, unless a callback added later handles them first.
        onBackPressedDispatcher.addCallback(this) {
            // Consumes the back press on this screen
        }

        preferences = getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)

    }

    /**
     * These keys must match the five registered in onCreate; removing them stops the shared
     * listener map holding lambdas that touch this destroyed activity's binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        Analytics.listeners.remove("signupemail")
        Analytics.listeners.remove("signuppassword")
        Analytics.listeners.remove("signupbirthdate")
        Analytics.listeners.remove("creating")
        Analytics.listeners.remove("gounder")
    }

    /**
     * Once this screen is no longer visible, it and every activity below it in the task are
     * finished.
     */
    override fun onStop() {
        super.onStop()
        finishAffinity()
    }

}
