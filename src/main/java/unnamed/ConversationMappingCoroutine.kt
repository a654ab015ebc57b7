/*
 * Runs one of four suspend jobs on a source object chosen by caseIndex, returning Unit or a state
 * pair. Three of them replace a DAO's contents: deleteAll first, then insertAll, so the table
 * holds only the new items afterwards. The PreferenceStore constructor always selects index 1,
 * which reads stored state instead.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.obratia.xtudrandroid.model.ConversationUser

import java.util.ArrayList

/**
 * The source's real type must match caseIndex, or the cast in that block throws
 * ClassCastException; items is null only on the PreferenceStore path.
 */
class ConversationMappingCoroutine private constructor(
    private val caseIndex: Byte,
    private val source: Any,
    private val items: Any?,
) : suspend () -> Any? {

    constructor(store: PreferenceStore) : this(1, store, null)

    constructor(model: ViewModel, items: List<*>, caseIndex: Byte) : this(caseIndex, model, items)

    // Runs the block selected by caseIndex.
    override suspend fun invoke(): Any? = when (caseIndex.toInt()) {
        0 -> case0()
        1 -> case1()
        2 -> case2()
        else -> default()
    }

    suspend fun case0(): Any {
        val f = source as ConversationsViewModel
        f.conversationDao.deleteAll()
        val c = f.conversationDao
        // Each ConversationUser is copied field by field into an entity, with an empty string for
        // the last column.
        val listOfProfiles = (items as List<ConversationUser>).map { userInfo ->
            ConversationEntity(userInfo.conv_id, userInfo.message_nickname, userInfo.message_image_thumb, userInfo.message_large_thumb, userInfo.message_modified, userInfo.message_unread, userInfo.message_status, userInfo.message_dest, userInfo.ultimo_texto, userInfo.incidental, "")
        }
        c.insertAll(listOfProfiles)
        return Unit
    }

    suspend fun case1(): Any? {
        val fl = source as PreferenceStore
        // A thrown read is not rethrown: it becomes a ReadFailure tagged with the tracker's
        // current version, so the second value of the returned pair is true either way.
        val state = try {
            fl.readState(true)
        } catch (error: Throwable) {
            ReadFailure(fl.versionTracker().currentVersion(), error)
        }
        return Pair(state, true)
    }

    suspend fun case2(): Any {
        val f = source as ItemsViewModel
        f.itemsDao.deleteAll()
        val a1 = f.itemsDao
        // items must be an ArrayList, not just any List, or this cast throws.
        val arrayList = items as ArrayList<*>
        a1.insertAll(arrayList)
        return Unit
    }

    suspend fun default(): Any {
        val d1 = (source as EntriesViewModel).entriesDao
        d1.deleteAll()
        // Any index other than 0, 1 or 2 lands here and needs an EntriesViewModel source.
        val arrayList = items as ArrayList<*>
        d1.insertAll(arrayList)
        return Unit
    }
}
