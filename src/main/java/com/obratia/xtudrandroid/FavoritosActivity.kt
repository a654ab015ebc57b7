/*
 * Shows the favourites from FavoritesViewModel in a three-column grid inside the base container.
 * Every emission of the live list replaces the grid, updates the empty text and stops the refresh
 * spinner. Pulling calls refresh, and a tap opens the profile pager with the whole list and the
 * tapped position.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.obratia.xtudrandroid.databinding.ActivityFavoritosBinding
import com.obratia.xtudrandroid.entities.Favorito
import com.obratia.xtudrandroid.model.GridUser
import unnamed.FavoritesViewModel
import unnamed.GridAdapter
import unnamed.NavigationState

/**
 * Lista de favoritos; un toque abre el perfil.
 */
class FavoritosActivity : BaseActivity() {

    lateinit var binding: ActivityFavoritosBinding
    val viewModel: FavoritesViewModel by viewModels()
    val userGridAdapter = GridAdapter { users, position ->
        val intent = Intent(this, ProfilePagerActivity::class.java)
        // The copy is an ArrayList, the concrete list type the extra is written as; position is
        // the index of the tapped user in it.
        intent.putExtra("gridUsers", ArrayList(users))
        intent.putExtra("gridPosition", position)
        intent.putExtra("contenidoseguro", Xtudr.userSafe)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritosBinding.inflate(layoutInflater)
        (baseBinding().container as FrameLayout).addView(binding.root)
        binding.recyclerFavoritos.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerFavoritos.adapter = userGridAdapter
        binding.swipeRefreshFavLayout.setOnRefreshListener { viewModel.refresh() }
        viewModel.favorites.observe(this) { list ->
            userGridAdapter.submitItems(list.map { it.toGridUser() })
            binding.noItemsTextFav.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Any emission, even an unchanged list, ends the spinner.
            binding.swipeRefreshFavLayout.isRefreshing = false
        }
    }

    override fun onStart() {
        super.onStart()
        NavigationState.select(0)
    }

    /**
     * The arguments are positional, so their order must match the GridUser constructor; a null
     * distance becomes an empty string.
     */
    private fun Favorito.toGridUser() = GridUser(user_nickname, user_image_thumb, user_image_large, user_status,
        user_distance ?: "", user_last_seen, user_condition, user_body, user_age, user_weight, user_height, user_ethnicy,
        user_role, user_safe, profile_id, oculta_distancia, validado, profilepro, incidental)
}
