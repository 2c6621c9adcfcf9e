/*
 * Keeps event types in the local database with the same soft-delete status scheme, wrapping the
 * event tag DAO. save gives a new row the current user, status 2 and timestamps, and on edit moves
 * an unchanged row to status 3. delete turns rows at 0 or 3 into status 4 tombstones and
 * physically deletes the rest. save, unless isObserved is false, and delete ask DataManager to
 * reload, while the pure* methods go straight to the DAO.
 */
package me.selvinix.solitude.data.db

import app.manager.DataManager
import app.manager.UserManager
import app.model.EventType
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.EventTagDao
import common.AppUtils

// Data status values: 0 unchanged, 2 new, 3 modified, 4 marked as deleted
object EventTagDBHelper {
    fun queryById(localId: String?): EventType? {
        return App.DaoProvider.getEventTagDao2().load(localId)
    }

    fun queryAll(): MutableList<EventType> {
        return App.DaoProvider.getEventTagDao2().queryBuilder()
            .orderAsc(EventTagDao.Properties.Sort)
            .list()
    }

    /**
     * Unlike the chart helper, query exceptions here reach the caller.
     */
    fun queryByUser(): MutableList<EventType> {
        return App.DaoProvider.getEventTagDao2().queryBuilder()
            .where(EventTagDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
            .where(EventTagDao.Properties.DataStatus.notEq(4))
            .orderAsc(EventTagDao.Properties.Sort)
            .list()
    }

    /**
     * A new row keeps the localId the caller set; none is generated here.
     */
    fun save(entity: EventType, isObserved: Boolean = true) {
        val cacheEntity = queryById(entity.localId)
        if (cacheEntity == null) {
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.dataStatus = 2
            // Epoch milliseconds put newer rows last in Sort order.
            entity.sort = System.currentTimeMillis()
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            // Only status 0 becomes 3; a new row stays 2.
            if (cacheEntity.dataStatus == 0) {
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        if (isObserved) {
            DataManager.holder.getInstance().reload(listOf(256))
        }
    }

    fun delete(entity: EventType) {
        val cacheEntity = queryById(entity.localId)
        if (cacheEntity == null) {
            return
        }
        // Rows at 0 or 3 are kept as status 4 tombstones, which the user query then skips.
        if (cacheEntity.dataStatus == 3
            || cacheEntity.dataStatus == 0) {
            cacheEntity.dataStatus = 4
            cacheEntity.updateTime = DateUtils.now()
            pureUpdate(cacheEntity)
        } else {
            // Rows in any other status, such as 2, are removed outright.
            pureDelete(cacheEntity)
        }
        DataManager.holder.getInstance().reload(listOf(256))
    }

    fun pureInsert(entity: EventType) {
        App.DaoProvider.getEventTagDao2().insert(entity)
    }

    /**
     * If the batch transaction throws, rows are inserted one by one, skipping any localId already
     * present.
     */
    fun pureInsert(list: List<EventType>) {
        try {
            App.DaoProvider.getEventTagDao2().insertInTx(list.toList())
        } catch (exception: Exception) {
            list.forEach {
                val cacheEntity = queryById(it.localId)
                if (cacheEntity == null) {
                    App.DaoProvider.getEventTagDao2().insert(it)
                }
            }
        }
    }

    fun pureDelete(entity: EventType) {
        App.DaoProvider.getEventTagDao2().delete(entity)
    }

    fun pureDelete(list: List<EventType>) {
        App.DaoProvider.getEventTagDao2().deleteInTx(list)
    }

    fun pureUpdate(entity: EventType) {
        App.DaoProvider.getEventTagDao2().update(entity)
    }

    /**
     * The hash changes whenever a non-deleted row's updateTime changes or rows are added or
     * removed.
     */
    suspend fun getMD5(): String {
        return withContext(Dispatchers.IO) {
            val list = App.DaoProvider.getEventTagDao2().queryBuilder()
                .where(EventTagDao.Properties.DataStatus.notEq(4))
                .list()
            return@withContext AppUtils.md5(list.joinToString("") { it.updateTime.toString() })
        }
    }
}
