/*
 * Reads a list of GridUser, a start position and a flag from the intent extras, and hands the list
 * to ProfilePagerAdapter, which builds the pages, before jumping to that position without
 * animation.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityProfilePagerBinding
import com.obratia.xtudrandroid.model.GridUser
import unnamed.ProfilePagerAdapter

/**
 * Swipeable profiles of the list the caller hands over, opened at the tapped one; each page is a
 * UserProfileFragment.
 */
class ProfilePagerActivity : AppCompatActivity() {

    lateinit var binding: ActivityProfilePagerBinding
    /**
     * Set only from the "contenidoseguro" extra; false when the extra is missing.
     */
    var contenidoseguro = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfilePagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val gridUsers = intent.getSerializableExtra("gridUsers") as? ArrayList<GridUser> ?: arrayListOf()
        contenidoseguro = intent.getBooleanExtra("contenidoseguro", false)
        binding.profileViewPager.adapter = ProfilePagerAdapter(this, this, gridUsers)
        binding.profileViewPager.setCurrentItem(intent.getIntExtra("gridPosition", 0), false)
    }
}
