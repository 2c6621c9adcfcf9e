/*
 * Stores and reads event types through the event-type DAO, and keeps a status code on each row
 * that decides how edits and deletes are written. save and delete first load the stored row by
 * localId. They then insert, update, mark the row as status 4 or remove it, and ask DataManager to
 * reload. queryByUser and getMD5 skip status-4 rows, but queryAll and queryById return them too.
 * The pure* methods write straight to the DAO without touching status or timestamps.
 */
package me.selvinix.solitude.data.db

import app.manager.DataManager
import app.manager.UserManager
import app.model.EventTypeItem
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.EventTypeDao
import app.util.DateUtils
import collections.ArrayUtils
import widget.TimingListFactory

object EventTypeDBHelper {


    // Hash over the update times of all rows not marked as deleted
    suspend fun getMD5(): String = withContext(Dispatchers.IO){
        val list = App.DaoProvider.getEventTypeDao2().queryBuilder()
            .where(EventTypeDao.Properties.DataStatus.notEq(4))
            .list()
        // The updateTime values are joined with no separator, in the order the database returns,
        // since no order is set. Editing, adding or marking a row 4 therefore changes the hash.
        AppUtils.md5(list.joinToString(""){ it.updateTime.toString() })
    }

    fun queryByUser(): MutableList<EventTypeItem> {
        // Only rows of the current user are returned. With no user signed in, the filter compares
        // against an empty id.
        return App.DaoProvider.getEventTypeDao2().queryBuilder()
            .where(EventTypeDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
            .where(EventTypeDao.Properties.DataStatus.notEq(4))
            .orderAsc(EventTypeDao.Properties.Sort)
            .list()
    }

    fun save(entity: EventTypeItem, isRefresh:Boolean = true) {
        // The passed entity is what gets written, not oldEntity, so all of its fields replace the
        // stored ones.
        var oldEntity = queryById(entity.localId)
        if (oldEntity == null) {
            entity.also {
                it.userId = UserManager.chartManager.getInstance().currentUser?.uuid
                it.dataStatus = 2
                // The sort key is the creation time in milliseconds, so new rows come last in the
                // ascending lists.
                it.sort = System.currentTimeMillis()
                it.createTime = DateUtils.now()
                it.updateTime = it.createTime
            }
            pureInsert(entity)
        } else {
            // Only status 0 is moved to 3 here. Any other status keeps whatever the passed entity
            // carries.
            if (oldEntity.dataStatus == 0) {
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // This flag is set on every save, whatever isRefresh is.
        TimingListFactory.useCachedList = true
        // With false, no reload is started here.
        if (isRefresh) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(2), 0))
        }
    }

    fun delete(entity:EventTypeItem) {
        // The stored row is changed, not the passed one. An unknown localId does nothing and
        // starts no reload.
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
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(2), 0))
        }
    }

    fun pureDelete(entities: List<EventTypeItem>) {
        App.DaoProvider.getEventTypeDao2().deleteInTx(entities)
    }

    fun pureDelete(entity: EventTypeItem) {
        App.DaoProvider.getEventTypeDao2().delete(entity)
    }

    fun pureInsert(entities: List<EventTypeItem>) {
        try {
            // The list is inserted in one transaction. If that throws, each entity whose localId
            // is not yet stored is inserted alone, so existing rows are skipped, not overwritten.
            App.DaoProvider.getEventTypeDao2().insertInTx(entities.toList())
        }catch (e:Exception){
            entities.forEach {
                    if (queryById(it.localId)==null) {
                        App.DaoProvider.getEventTypeDao2().insert(it)
                    }
                }
        }
    }

    fun pureInsert(entity: EventTypeItem) {
        App.DaoProvider.getEventTypeDao2().insert(entity)
    }

    fun pureUpdate(entity: EventTypeItem) {
        App.DaoProvider.getEventTypeDao2().update(entity)
    }

    /**
     * Every user's rows are returned here, status-4 rows included.
     */
    fun queryAll(): List<EventTypeItem> = App.DaoProvider.getEventTypeDao2().queryBuilder()
        .orderAsc(EventTypeDao.Properties.Sort)
        .list()

    fun queryById(localId: String?): EventTypeItem? {
        return App.DaoProvider.getEventTypeDao2().load(localId)
    }




}
