/*
 * Keeps the local table of Category folders in the same way as the chain helper. save and delete
 * stamp the owner, sort and times and adjust dataStatus before asking DataManager to reload with
 * the list [4]. Status 2 marks a new row, an edit of a status 0 row sets 3, and deleting a 0 or 3
 * row sets 4 instead of removing it. Rows at 4 are left out of queryByUser and the digest.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.ActionFolderDao
import app.manager.DataManager
import app.manager.UserManager
import app.model.Category
import app.util.DateUtils
import common.AppUtils

object ActionFolderDBHelper {

    /**
     * Hashes the concatenated updateTimes of all non-4 folders, across users, so callers can
     * compare digests to spot any change.
     */
    suspend fun getMD5() = withContext(Dispatchers.IO){
        App.DaoProvider.getActionFolderDao2().run {
            queryBuilder().where(ActionFolderDao.Properties.DataStatus.notEq(4))
                    .list().joinToString("") { it.updateTime.toString() }.let { AppUtils.md5(it) }
        }
    }

    /**
     * An absent current user gives an empty-string UserId filter, which matches only rows stored
     * with that value.
     */
    fun queryByUser(): List<Category> {
        return App.DaoProvider.getActionFolderDao2().queryBuilder()
                .where(ActionFolderDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
                .where(ActionFolderDao.Properties.DataStatus.notEq(4))
                .orderAsc(ActionFolderDao.Properties.Sort)
                .list()
    }

    fun save(entity: Category) {
        // An entity whose localId is not stored is inserted with fresh user, sort and times.
        // Fields the caller set for those are overwritten.
        val exist = queryById(entity.localId)
        if (exist == null) {
            //不存在，新增
            entity.dataStatus = 2
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.sort = System.currentTimeMillis()//新增设置索引
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            //修改
            if (exist.dataStatus == 0) {
                // Other existing statuses are not carried over from the stored row. The incoming
                // entity's value is used.
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        DataManager.holder.getInstance().reload(intArrayOf(4).toList())
    }

    fun delete(entity: Category) {
        val exist = queryById(entity.localId)
        if (exist != null) {
            // Only rows at 0 or 3 are kept as status 4. Every other status is removed from the
            // table at once.
            if (exist.dataStatus != 3 && exist.dataStatus != 0) {
                //未插入的，可以直接删除
                pureDelete(exist)
            } else {
                exist.dataStatus = 4
                exist.updateTime = DateUtils.now()
                pureUpdate(exist)
            }
            DataManager.holder.getInstance().reload(intArrayOf(4).toList())
        }
    }

    fun pureDelete(entity: Category) {
        App.DaoProvider.getActionFolderDao2().delete(entity)
    }

    fun pureDelete(entities: List<Category>) {
        App.DaoProvider.getActionFolderDao2().deleteInTx(entities)
    }

    fun pureInsert(entity: Category) {
        App.DaoProvider.getActionFolderDao2().insert(entity)
    }

    fun pureInsert(entities: List<Category>) {
        // On failure, only folders whose localId is missing are inserted one by one. Errors from
        // those single inserts are not caught.
        try {
            App.DaoProvider.getActionFolderDao2().insertInTx(entities.toList())
        } catch (e: Exception) {
            entities.forEach {
                val exist = queryById(it.localId)
                if (exist == null) {
                    App.DaoProvider.getActionFolderDao2().insert(it)
                }
            }
        }
    }

    fun pureUpdate(entity: Category) {
        App.DaoProvider.getActionFolderDao2().update(entity)
    }

    /**
     * Every folder, of any user and status, sorted by sort ascending.
     */
    fun queryAll(): List<Category> {
        return App.DaoProvider.getActionFolderDao2().queryBuilder().orderAsc(ActionFolderDao.Properties.Sort).list()
    }

    fun queryById(localId: String): Category? {
        return App.DaoProvider.getActionFolderDao2().load(localId)
    }
}
