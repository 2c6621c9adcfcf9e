/*
 * Persists NFC tags through their DAO, with a status code per row that steers how saves and
 * deletes reach the table. save and delete look up the stored row by localId first. They then
 * insert, update, set status 4 or drop the row, and post BusEvent(10) on the default EventBus so
 * listeners can react. Reads for the current user and the hash leave out status-4 rows, while
 * queryAll and queryById do not. The pure* methods call the DAO directly and change no fields.
 */
package me.selvinix.solitude.data.db

import app.manager.UserManager
import app.model.Tag2
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.NfcTagDao
import app.util.DateUtils
import app.event4.BusEvent
import org.greenrobot.eventbus.EventBus

object NfcTagDBHelper {

    // Hash over the update times of all rows not marked as deleted
    suspend fun getMD5(): String = withContext(Dispatchers.IO) {
        val list = App.DaoProvider.getNfcTagDao2().queryBuilder()
            .where(NfcTagDao.Properties.DataStatus.notEq(4))
            .list()
        // No order is set, so the joined updateTime string follows the order the database returns.
        // A changed timestamp, a new row or a row set to 4 changes the result.
        AppUtils.md5(list.joinToString("") { it.updateTime.toString() })
    }

    fun queryByNfcId(nfcId: String?): Tag2? {
        // The match is limited to the current user and to rows not at status 4. A missing user
        // compares against an empty id.
        val list = App.DaoProvider.getNfcTagDao2().queryBuilder()
            .where(NfcTagDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
            .where(NfcTagDao.Properties.DataStatus.notEq(4))
            .where(NfcTagDao.Properties.NfcId.eq(nfcId))
            .list()
        // When several rows share the nfcId, the first one returned is used.
        return if (list.isNullOrEmpty()) null else list[0]
    }

    fun queryByUser(): MutableList<Tag2> {
        return App.DaoProvider.getNfcTagDao2().queryBuilder()
            .where(NfcTagDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
            .where(NfcTagDao.Properties.DataStatus.notEq(4))
            .orderAsc(NfcTagDao.Properties.Sort)
            .list()
    }

    fun save(entity: Tag2, isRefresh: Boolean = true) {
        // Whether a row with this localId is already stored chooses insert or update. The caller's
        // object is then written whole.
        var oldEntity = queryById(entity.localId)
        if (oldEntity == null) {
            entity.also {
                it.userId = UserManager.chartManager.getInstance().currentUser?.uuid
                it.dataStatus = 2
                // Creation time in milliseconds serves as the sort key, placing new tags at the
                // end of ascending lists.
                it.sort = System.currentTimeMillis()
                it.createTime = DateUtils.now()
                it.updateTime = it.createTime
            }
            pureInsert(entity)
        } else {
            // An edit turns status 0 into 3. Other statuses are taken from the passed entity as
            // they are.
            if (oldEntity.dataStatus == 0) {
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // Posted after every save. isRefresh does not affect it.
        EventBus.getDefault().post(BusEvent(10))
    }

    fun delete(entity: Tag2) {
        // An unknown localId leaves the table untouched and posts nothing.
        var oldEntity = queryById(entity.localId)
        if (oldEntity != null) {
            // Rows with status 0 or 3 are only marked as deleted (4); others are removed
            if (oldEntity.dataStatus == 3 || oldEntity.dataStatus == 0) {
                oldEntity.dataStatus = 4
                oldEntity.updateTime = DateUtils.now()
                pureUpdate(oldEntity)
            } else {
                pureDelete(oldEntity)
            }
            EventBus.getDefault().post(BusEvent(10))
        }
    }

    fun pureDelete(entities: List<Tag2>) {
        App.DaoProvider.getNfcTagDao2().deleteInTx(entities)
    }

    fun pureDelete(entity: Tag2) {
        App.DaoProvider.getNfcTagDao2().delete(entity)
    }

    fun pureInsert(entities: List<Tag2>) {
        try {
            // The whole list goes in one transaction first. On any exception, only entities
            // missing by localId are inserted one by one, and failures there propagate.
            App.DaoProvider.getNfcTagDao2().insertInTx(entities.toList())
        } catch (e: Exception) {
            entities.forEach {
                if (queryById(it.localId) == null) {
                    App.DaoProvider.getNfcTagDao2().insert(it)
                }
            }
        }
    }

    fun pureInsert(entity: Tag2) {
        App.DaoProvider.getNfcTagDao2().insert(entity)
    }

    fun pureUpdate(entity: Tag2) {
        App.DaoProvider.getNfcTagDao2().update(entity)
    }

    /**
     * Every user's tags are included here, status-4 rows too, ordered by sort.
     */
    fun queryAll(): List<Tag2> {
        return App.DaoProvider.getNfcTagDao2().queryBuilder()
            .orderAsc(NfcTagDao.Properties.Sort)
            .list()
    }

    fun queryById(localId: String?): Tag2? {
        return App.DaoProvider.getNfcTagDao2().load(localId)
    }


}
