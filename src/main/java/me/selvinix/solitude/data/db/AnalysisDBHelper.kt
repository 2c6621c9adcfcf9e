/*
 * Keeps chart configurations in the local database under a soft-delete status scheme, wrapping the
 * chart DAO. save stamps a new row with a fresh localId, the current user, status 2 and
 * timestamps, and on edit moves an unchanged row to status 3. delete marks rows at status 0 or 3
 * as 4 and physically removes any other. queryByUser and getMD5 skip status 4 rows. save and
 * delete ask DataManager to reload, while the pure* methods write straight to the DAO with no
 * status handling or reload.
 */
package me.selvinix.solitude.data.db

import app.manager.DataManager
import app.manager.UserManager
import app.model.ChartConfig
import common.AppUtils
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.AnalysisDao

// Data status values: 0 unchanged, 2 new, 3 modified, 4 marked as deleted
object AnalysisDBHelper {
    fun queryById(localId: String?): ChartConfig? {
        return App.DaoProvider.getAnalysisDao2().load(localId)
    }

    fun queryAll(): MutableList<ChartConfig> {
        return App.DaoProvider.getAnalysisDao2().queryBuilder()
            .orderAsc(AnalysisDao.Properties.Sort)
            .list()
    }

    /**
     * Any exception from building or running the query yields an empty list instead of
     * propagating.
     */
    fun queryByUser(): MutableList<ChartConfig> {
        return try {
            App.DaoProvider.getAnalysisDao2().queryBuilder()
                .where(AnalysisDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
                .where(AnalysisDao.Properties.DataStatus.notEq(4))
                .orderAsc(AnalysisDao.Properties.Sort)
                .list()
        } catch (exception: Exception) {
            mutableListOf()
        }
    }

    /**
     * Whether this is an insert or an update depends only on whether localId is already stored, so
     * an unsaved entity's own localId is always replaced.
     */
    fun save(entity: ChartConfig, isObserved: Boolean = true) {
        val cacheEntity = queryById(entity.localId)
        if (cacheEntity == null) {
            entity.localId = AppUtils.newLocalId()
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.dataStatus = 2
            // Epoch milliseconds make later inserts sort after earlier ones in the ascending Sort
            // queries.
            entity.sort = System.currentTimeMillis()
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            // Only unchanged rows become 3; a row still at 2 keeps that status.
            if (cacheEntity.dataStatus == 0) {
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // Passing isObserved = false lets batch callers save several rows and trigger a single
        // reload themselves.
        if (isObserved) {
            DataManager.holder.getInstance().reload(listOf(2048))
        }
    }

    fun delete(entity: ChartConfig) {
        val cacheEntity = queryById(entity.localId)
        if (cacheEntity == null) {
            return
        }
        // Rows at 0 or 3 are kept as status 4 tombstones, so queryByUser hides them but the table
        // still holds them.
        if (cacheEntity.dataStatus == 3
            || cacheEntity.dataStatus == 0) {
            cacheEntity.dataStatus = 4
            cacheEntity.updateTime = DateUtils.now()
            pureUpdate(cacheEntity)
        } else {
            // Rows in any other status, such as 2, are removed outright.
            pureDelete(cacheEntity)
        }
        DataManager.holder.getInstance().reload(listOf(2048))
    }

    fun pureInsert(entity: ChartConfig) {
        App.DaoProvider.getAnalysisDao2().insert(entity)
    }

    /**
     * If the transactional insert throws, each entity whose localId is not yet stored is inserted
     * on its own, so already stored rows are skipped.
     */
    fun pureInsert(list: List<ChartConfig>) {
        try {
            App.DaoProvider.getAnalysisDao2().insertInTx(list.toList())
        } catch (exception: Exception) {
            list.forEach {
                val cacheEntity = queryById(it.localId)
                if (cacheEntity == null) {
                    App.DaoProvider.getAnalysisDao2().insert(it)
                }
            }
        }
    }

    fun pureDelete(entity: ChartConfig) {
        App.DaoProvider.getAnalysisDao2().delete(entity)
    }

    fun pureDelete(list: List<ChartConfig>) {
        App.DaoProvider.getAnalysisDao2().deleteInTx(list)
    }

    fun pureUpdate(entity: ChartConfig) {
        App.DaoProvider.getAnalysisDao2().update(entity)
    }

    suspend fun getMD5(): String {
        return withContext(Dispatchers.IO) {
            val list = App.DaoProvider.getAnalysisDao2().queryBuilder()
                .where(AnalysisDao.Properties.DataStatus.notEq(4))
                .list()
            // updateTime values are joined with no separator, in the query's unsorted order and
            // across all users.
            return@withContext AppUtils.md5(list.joinToString("") { it.updateTime.toString() })
        }
    }
}
