/*
 * Holds the favourites loader coroutine and the activity list's row holder. The loader posts to
 * LiveData, so it can run off the main thread. With kind 0, observers receive the stored list
 * first and then the server's; other kinds skip the stored step.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.databinding.ActividadesBinding
import kotlinx.coroutines.CoroutineScope

/** Favourites load: kind 0 shows the stored list first, then both kinds fetch and show the server's. */
class ListLoadCoroutine(val vm: FavoritesViewModel, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue coalesces, so if both posts land before the main thread dispatches them,
        // observers may see only the server list.
        if (kind == 0) vm.favorites.postValue(vm.loadSavedFavorites())
        vm.favorites.postValue(vm.fetchFavorites())
    }
}

/** One row of the activity list. */
class UserViewHolder(val adapter: UserListAdapter, val binding: ActividadesBinding, val activity: ActividadActivity) :
    RecyclerView.ViewHolder(binding.root)
