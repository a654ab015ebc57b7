/*
 * Collects the signup password in a bottom sheet that stays expanded, cannot be cancelled by back
 * or outside touch, and has no dim. The save button checks the typed text, writes a valid value
 * into the shared `Xtudr.signupPassword` field and then dismisses the sheet. Dismissing posts a
 * "signupbirthdate" notification, which hands control to whatever listens for the next signup
 * step.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentSignupPasswordBinding

class SignupPasswordBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentSignupPasswordBinding? = null
    /**
     * Throws if used before `onCreateView` or after `onDestroyView`, because `_binding` is only
     * set between them.
     */
    private val binding get() = _binding!!

    override fun getBackgroundColor(): Int = Color.DKGRAY


    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSignupPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus must be on the edit text first, since `showKeyboard` asks the input method to show
        // the keyboard for that view.
        binding.spEditText.requestFocus()
        showKeyboard()

        binding.spSaveButton.setOnClickListener {
            val s = binding.spEditText.text.toString()
            savePassword(s)
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.spEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    // Methods to customize the BottomSheet
    override fun isSheetCancelable(): Boolean = false

    override fun isSheetCancelableOnTouchOutside(): Boolean = false

    override fun getDim(): Float = 0.0f

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Every dismiss, including the one after a successful save, posts "signupbirthdate".
     */
    override fun dismiss() {
        super.dismiss()
        NotificationCenter.defaultCenter().postNotification("signupbirthdate")
    }

    private fun savePassword(userInput: String) {
        // Empty input shows a prompt, and 1 to 5 characters shows the too-short error. For example
        // "abc" has a count of 3, which is under 6 and is rejected, while "abcdef" passes.
        if(userInput.count()==0){
            binding.spSubTitle.text = resources.getString(R.string.text_complete)
            return
        }

        if(userInput.count()<6){
            binding.spSubTitle.text = resources.getString(R.string.err_pass_short)
            return
        }

        updateSignup("signup_password",userInput)

        // Dismisses the bottom sheet after saving.
        dismiss()
    }

    /**
     * Routes the value to the matching `Xtudr` field by key. An unknown key changes nothing.
     */
    private fun updateSignup(tipo:String,valor:String){
        when(tipo){
            "signup_email"-> Xtudr.signupEmail = valor
            "signup_nickname"-> Xtudr.signupNickname = valor
            "signup_password"-> Xtudr.signupPassword = valor
            "signup_birthdate"-> Xtudr.signupBirthdate = valor
        }
    }
}
