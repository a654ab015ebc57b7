/*
 * Type token that lets Gson deserialize JSON into a List of GridUser.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.obratia.xtudrandroid.model.GridUser

class GridUserListType : TypeToken<List<@JvmWildcard GridUser>>()
