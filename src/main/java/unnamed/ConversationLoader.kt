/*
 * Turns a list of conversation users into display data or a navigation step, depending on n. With
 * n equal to 0 each element is cast to ConversationUser and copied with a relative "time ago"
 * label worked out from its message_modified timestamp. Any other n starts ProfilePagerActivity
 * with the whole list and returns Unit.
 */
package unnamed

import android.content.Intent
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ConversationUser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.ChronoUnit.HOURS
import java.time.temporal.ChronoUnit.MINUTES
import java.time.temporal.ChronoUnit.MONTHS
import java.time.temporal.ChronoUnit.YEARS

// n = 0 adds "time ago" texts to the users, otherwise opens the profile pager
class ConversationLoader(
    private val n: Byte,
    private val activity: ConversacionesActivity,
    private val users: List<Any>,
) {
    /**
     * Returns the mapped List when n is 0 and the Unit from startActivity otherwise, which is why
     * the type is Any. An element that is not a ConversationUser makes the cast throw
     * ClassCastException.
     */
    suspend fun invokeSuspend(): Any = when (n) {
        0.toByte() -> {
            users.map { user ->
                user as ConversationUser
                val message_modified = user.message_modified

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                var activeStatus = ""

                // A timestamp that does not match the pattern makes parse throw. The catch turns
                // that into null, so that user keeps an empty label.
                val messageModified = try {
                    LocalDateTime.parse(message_modified, formatter)
                } catch (e: Exception) {
                    null
                }

                if (messageModified != null) {
                    val now = LocalDateTime.now()
                    // Each between() counts only whole units. For example, 90 minutes gives minuto
                    // 90 and hora 1.
                    val minuto = MINUTES.between(messageModified, now)
                    val hora = HOURS.between(messageModified, now)
                    val dia = DAYS.between(messageModified, now)
                    val mes = MONTHS.between(messageModified, now)
                    val anio = YEARS.between(messageModified, now)

                    // The first matching branch wins. For 3 hours, minuto is 180, so hora 3 gives
                    // "3 <hours ago>". A timestamp in the future gives a negative minuto and falls
                    // into the "now" branch.
                    activeStatus = when {
                        minuto < 1 -> activity.getString(R.string.txtnowago)
                        minuto in 1..59 -> "$minuto ${activity.getString(R.string.txtminutesago)}"
                        hora in 1..23 -> "$hora ${activity.getString(R.string.txthoursago)}"
                        // mes == 0L covers 30 days up to one month, so 30 days inside a 31-day
                        // month still gives "30 days ago".
                        dia in 1..29 || mes == 0L -> "$dia ${activity.getString(R.string.txtdaysago)}"
                        mes in 1..11 -> "$mes ${activity.getString(R.string.txtmonthsago)}"
                        else -> "$anio ${activity.getString(R.string.txtyearsago)}"
                    }
                }

                // copy returns a new user, and the source list's objects are left as they were.
                user.copy(niceTime = activeStatus)
            }
        }

        else -> {
            val intent = Intent(activity, ProfilePagerActivity::class.java)
            // The list is copied into an ArrayList so that it is passed as a Serializable extra.
            intent.putExtra("gridUsers", ArrayList(users))
            intent.putExtra("gridPosition", 0)
            intent.putExtra("contenidoseguro", Xtudr.userSafe)
            // If a ProfilePagerActivity is already in the task, REORDER_TO_FRONT brings it forward
            // instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity.startActivity(intent)
        }
    }
}
