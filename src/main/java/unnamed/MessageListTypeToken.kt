/*
 * Lets Gson read JSON into a List of Message by capturing that generic type.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.obratia.xtudrandroid.Message

class MessageListTypeToken : TypeToken<List<out Message>>()
