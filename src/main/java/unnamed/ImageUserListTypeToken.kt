/*
 * Names the Gson TypeToken for a List of ImageUser.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.obratia.xtudrandroid.model.ImageUser

class ImageUserListTypeToken : TypeToken<List<ImageUser>>()
