/*
 * Reads the image list, the start position and the content flag from the intent, then fills a
 * ViewPager2 whose adapter builds one UserPicsFragment per image and hands it the image's
 * user_image value through the fragment arguments. The pager opens on the tapped image, and the
 * indicator is attached after the adapter is set. The adapter is an inner class, so it reads
 * contenidoseguro from the activity each time a page is created.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obratia.xtudrandroid.databinding.ActivityUserPicsBinding
import com.obratia.xtudrandroid.model.ImageUser

/**
 * Fotos a pantalla completa: una página UserPicsFragment por imagen, abierta en la pulsada, con el
 * indicador debajo.
 */
class UserPicsActivity : AppCompatActivity() {

    lateinit var binding: ActivityUserPicsBinding
    var profile_id: String? = null
    var contenidoseguro = "false"
    var es_mi_perfil = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPicsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val userImages = intent.getSerializableExtra("userImages") as? ArrayList<ImageUser> ?: arrayListOf()
        profile_id = intent.getStringExtra("profile_id")
        // Any value other than the exact string "false" leaves the incidental argument out of
        // every page.
        contenidoseguro = intent.getStringExtra("contenidoseguro") ?: "false"
        es_mi_perfil = intent.getBooleanExtra("es_mi_perfil", false)

        binding.usPicsImageViewPager.adapter = UserPicsPagerAdapter(this, userImages)
        binding.usPicsImageViewPager.setCurrentItem(intent.getIntExtra("imagePosition", 0), false)
        binding.dotsindicatorPics.setupWithViewPager(binding.usPicsImageViewPager)

        binding.leaveImages.setOnClickListener { finish() }
    }

    /**
     * Cada página recibe el hash de su imagen y, mientras contenidoseguro sea "false", si es incidental.
     */
    private inner class UserPicsPagerAdapter(fa: AppCompatActivity, val items: List<ImageUser>) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = items.size

        /**
         * Called when a page is first needed, so the value of contenidoseguro at that moment
         * decides whether the page gets the incidental argument.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = UserPicsFragment()
            fragment.arguments = Bundle().apply {
                putString(IMAGEID, items[position].user_image)
                if (contenidoseguro == "false") {
                    // Passed as text, so the fragment receives the flag's toString form.
                    putString(IMAGEINCIDENTAL, items[position].incidental.toString())
                }
            }
            return fragment
        }
    }
}
