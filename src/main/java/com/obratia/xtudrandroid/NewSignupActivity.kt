/*
 * Runs a step-by-step signup flow: onCreate shows the name bottom sheet, picks a unit system from
 * the device locale and registers named NotificationCenter handlers. Those handlers open the
 * email, password and birthdate sheets, start account creation, or send the user to MenorActivity.
 * Each handler also relabels the sigcom view from the shared Xtudr.btnNextBack value. onDestroy
 * removes the same five handlers, and toGrid clears every sheet and opens GridActivity as a new
 * task.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope

import coil3.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityNewSignupBinding
import unnamed.SignupTaskCoroutine

class NewSignupActivity : AppCompatActivity() {

    private var job: Job? = null
    private lateinit var binding: ActivityNewSignupBinding
    /**
     * Only assigned at the end of onCreate, so reading it earlier throws, as with any lateinit
     * property.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityNewSignupBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        // The name sheet is the first step; later steps are opened by the notification handlers
        // below, not by this activity directly.
        val signupNameDialog = SignupNameBottomSheetFragment()
        val pathIso = "https://www.app-host.example/app/webroot/img/fondopro.jpg"

        binding.signupBackground.load(pathIso)

        // Imperial units for US, Myanmar and Liberia (and when no locale is available)
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        // A null locale falls back to imperial; otherwise the country code is upper-cased first,
        // so "us" becomes "US" and gives imperial, while "ES" gives metrico.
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
        // Both Xtudr fields get the same initial value here.
        Xtudr.userSystem = userSystem
        Xtudr.userSystemInternal = userSystem
        signupNameDialog.show(
            supportFragmentManager,
            "SignupNameBottomSheetFragment"
        )

        // Each registered block captures this activity, which is why onDestroy removes every key
        // registered here.
        NotificationCenter.defaultCenter().addFunctionForNotification("signupemail") {
            SignupEmailBottomSheetFragment().show(supportFragmentManager, "SignupEmailBottomSheetFragment")
            // The label is only updated when btnNextBack is not the localized cancel text; a
            // cancel value leaves sigcom as it was.
            if (!TextUtils.equals(Xtudr.btnNextBack, getString(R.string.alertCancel))) {
                // The one-second wait runs off the main thread and the UI work switches back to
                // Main; lifecycleScope cancels it if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("signuppassword") {
            SignupPasswordBottomSheetFragment().show(supportFragmentManager, "SignupPasswordBottomSheetFragment")
            if (!TextUtils.equals(Xtudr.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("signupbirthdate") {
            SignupBirthdateBottomSheetFragment().show(supportFragmentManager, "SignupBirthdateBottomSheetFragment")
            if (!TextUtils.equals(Xtudr.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        // Unlike the other steps, this one shows no sheet and starts the account-creation task.
        NotificationCenter.defaultCenter().addFunctionForNotification("creating") {
            // Launched in lifecycleScope, so the task is cancelled if the activity is destroyed
            // while it runs.
            lifecycleScope.launch { SignupTaskCoroutine(this@NewSignupActivity, 0).run() }
            if (!TextUtils.equals(Xtudr.btnNextBack, getString(R.string.alertCancel))) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }
        

        NotificationCenter.defaultCenter().addFunctionForNotification("gounder") {
            startActivity(Intent(this, MenorActivity::class.java))
            // With the cancel text, sigcom shows signup_back_none formatted with that text, in
            // normal case, and its click listener is cleared so tapping does nothing.
            if (TextUtils.equals(Xtudr.btnNextBack, getString(R.string.alertCancel))) {
                binding.sigcom.text = getString(
                    R.string.signup_back_none,
                    Xtudr.btnNextBack
                )
                binding.sigcom.isAllCaps = false
                binding.sigcom.setOnClickListener(null)
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.sigcom.text = Xtudr.btnNextBack
                        binding.sigcom.isAllCaps = true
                        binding.sigcom.setOnClickListener {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        }

        // Registered with this activity as lifecycle owner, so the callback goes away when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            // Consumes the back press on this screen
        }

        sharedPreferences = getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)

    }

    /**
     * Removes exactly the five keys added in onCreate, so the handlers cannot fire against a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.defaultCenter().removeFunctionForNotification("signupemail")
        NotificationCenter.defaultCenter().removeFunctionForNotification("signuppassword")
        NotificationCenter.defaultCenter().removeFunctionForNotification("signupbirthdate")
        NotificationCenter.defaultCenter().removeFunctionForNotification("creating")
        NotificationCenter.defaultCenter().removeFunctionForNotification("gounder")
    }

    override fun onStop() {
        super.onStop()
        // Whenever this screen stops, for example after gounder starts MenorActivity or toGrid
        // starts GridActivity, this activity and the ones below it in the task with the same
        // affinity are finished, so signup cannot be resumed.
        finishAffinity()
    }

    /**
     * Once the new account is verified: every sheet is removed and the grid opens on a new task.
     */
    fun toGrid() {
        // Shows progress while the sheets are torn down and the next screen starts.
        binding.progressBarSignup.visibility = View.VISIBLE
        for (fragment in supportFragmentManager.fragments) {
            // commitAllowingStateLoss lets the removal go through even if the activity state has
            // already been saved.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        supportFragmentManager.popBackStack()
        val intent = Intent(this, GridActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes GridActivity the root of a fresh task, so back
        // does not return to signup.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
