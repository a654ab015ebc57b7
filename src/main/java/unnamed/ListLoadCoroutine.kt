/*
 * Type 0 saves the favorites and any other type fetches them. The result is posted only if the
 * coroutine is still active, because ensureActive throws once it is cancelled.
 */
package unnamed

import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun loadFavoriteList(scope: CoroutineScope, viewModel: FavoritesViewModel, type: Byte) {
    val list = if (type.toInt() == 0) {
        viewModel.saveFavorites()
    } else {
        viewModel.fetchFavorites()
    }
    scope.ensureActive()
    viewModel.favorites.postValue(list as MutableList<GridUser>?)
}
