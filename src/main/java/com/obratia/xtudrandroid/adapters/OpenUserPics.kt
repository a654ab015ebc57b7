/*
 * Loads pictures for the current user and message destination and, when any exist, opens
 * UserPicsActivity at the picture whose user_image equals imgToken.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Context
import android.content.Intent
import com.obratia.xtudrandroid.UserPicsActivity

suspend fun openUserPics(adapter: ChatRoomAdapter, context: Context, userId: String, imgToken: String) {
    val displayPicis = adapter.viewModel.getPicis(adapter.mi_id,adapter.message_dest)
    // An empty list opens nothing.
    if(displayPicis.isNotEmpty()){
        val intent = Intent(context, UserPicsActivity::class.java)
        intent.putExtra("userImages", ArrayList(displayPicis))
        var selectedPosition= 0
        try{
            // indexOfFirst gives -1 when no image matches, and that -1 is passed on as
            // imagePosition.
            selectedPosition= displayPicis.indexOfFirst { it.user_image == imgToken}
        }catch (_: Exception){}
        intent.putExtra("imagePosition",selectedPosition)
        intent.putExtra("profile_id",userId)
        context.startActivity(intent)
    }
}
