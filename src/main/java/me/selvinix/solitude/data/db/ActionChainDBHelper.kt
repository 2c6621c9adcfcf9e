/*
 * Keeps the local table of TaskBean action chains in a DAO. The pure methods work on the table
 * directly. save and delete also set the owner, sort and timestamps, move dataStatus, and then
 * call DataManager reload with the list [8]. Per-user queries and the digest skip rows whose
 * dataStatus is 4, but queryAll and queryById still return them. A new row starts at status 2, an
 * edit turns status 0 into 3, and delete either removes the row or marks it 4.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.ActionChainDao
import app.manager.DataManager
import app.manager.UserManager
import app.model.TaskBean
import app.util.DateUtils
import common.AppUtils

object ActionChainDBHelper {
    /**
     * Joins the updateTime of every non-4 row, for all users, in query order, and hashes the
     * string. Any change to an updateTime, or any row added or hidden, changes the digest. Runs on
     * the IO dispatcher.
     */
    suspend fun getMD5() = withContext(Dispatchers.IO) {
        App.DaoProvider.getActionChainDao2().run {
            queryBuilder().where(ActionChainDao.Properties.DataStatus.notEq(4))
                    .list().joinToString("") { it.updateTime.toString() }.let { AppUtils.md5(it) }
        }
    }

    /**
     * With no current user, UserId is compared to an empty string. Results come back in ascending
     * sort order.
     */
    fun queryByFolderId(folderId: String): List<TaskBean> {
        return App.DaoProvider.getActionChainDao2().queryBuilder()
                .where(ActionChainDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
                .where(ActionChainDao.Properties.DataStatus.notEq(4))
                .where(ActionChainDao.Properties.FolderId.eq(folderId))
                .orderAsc(ActionChainDao.Properties.Sort)
                .list()
    }

    fun queryByUser(): List<TaskBean> {
        return App.DaoProvider.getActionChainDao2().queryBuilder()
                .where(ActionChainDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
                .where(ActionChainDao.Properties.DataStatus.notEq(4))
                .orderAsc(ActionChainDao.Properties.Sort)
                .list()
    }

    fun save(entity: TaskBean) {
        // Whether a row exists depends only on localId, so an entity whose localId is already
        // stored is always treated as an update.
        val exist = queryById(entity.localId)
        if (exist == null) {
            //不存在，新增
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.dataStatus = 2
            // Using the creation millisecond as sort places newer rows after older ones in
            // ascending order.
            entity.sort = System.currentTimeMillis()//新增设置索引
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            //修改
            if (exist.dataStatus == 0) {
                // Only status 0 becomes 3. Otherwise the incoming entity's own dataStatus is
                // written unchanged.
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // Runs after both branches, so the reload happens on insert and update alike.
        DataManager.holder.getInstance().reload(intArrayOf(8).toList())
    }

    fun delete(entity: TaskBean) {
        val exist = queryById(entity.localId)
        if (exist != null) {
            // Rows at 0 or 3 are kept and marked 4 with a new updateTime. Rows at any other status
            // are deleted outright. An unknown localId does nothing, not even a reload.
            if (exist.dataStatus != 3 && exist.dataStatus != 0) {
                //未插入的，可以直接删除
                pureDelete(exist)
            } else {
                exist.dataStatus = 4
                exist.updateTime = DateUtils.now()
                pureUpdate(exist)
            }
            DataManager.holder.getInstance().reload(intArrayOf(8).toList())
        }
    }

    fun pureDelete(entity: TaskBean) {
        App.DaoProvider.getActionChainDao2().delete(entity)
    }

    fun pureDelete(entities: List<TaskBean>) {
        App.DaoProvider.getActionChainDao2().deleteInTx(entities)
    }

    fun pureInsert(entity: TaskBean) {
        App.DaoProvider.getActionChainDao2().insert(entity)
    }

    fun pureInsert(entities: List<TaskBean>) {
        // If the batch insert throws, for example because some localIds already exist, each row is
        // retried alone and inserted only if its localId is absent. Existing rows stay as they
        // were.
        try {
            App.DaoProvider.getActionChainDao2().insertInTx(entities.toList())
        } catch (e: Exception) {
            //部分数据存在，全部插入，增量更新，部分数据存在就插入失败的问题
            entities.forEach {
                val exist = queryById(it.localId)
                if (exist == null) {
                    App.DaoProvider.getActionChainDao2().insert(it)
                }
            }
        }
    }

    fun pureUpdate(entity: TaskBean) {
        App.DaoProvider.getActionChainDao2().update(entity)
    }

    /**
     * Includes rows of every user and rows at status 4.
     */
    fun queryAll(): List<TaskBean> {
        return App.DaoProvider.getActionChainDao2().queryBuilder().orderAsc(ActionChainDao.Properties.Sort).list()
    }

    fun queryById(id: String?): TaskBean? {
        return App.DaoProvider.getActionChainDao2().load(id)
    }
}
