/*
 * Stores task rows locally with the same status bookkeeping as notes. save and delete look up the
 * stored row by localId, then insert, update, hard delete or mark status 4, and ask DataManager to
 * reload with flags 32 and 1. Unlike the note helper, save keeps the caller's localId and delete
 * always triggers the reload, while the pure methods write straight through.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.manager.DataManager
import app.manager.UserManager
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.TaskDao
import app.model.Task
import app.util.DateUtils
import common.AppUtils
import collections.ArrayUtils

/**
 * 任务db
 */
object TaskDBHelper {

    /**
     * [io]
     */
    suspend fun getMD5(): String {
        return withContext(Dispatchers.IO) {

            AppUtils.md5(
                    App.DaoProvider.getTaskDao2().queryBuilder().where(TaskDao.Properties.DataStatus.notEq(4)).list()
                            .joinToString("") { it.updateTime.toString() }
            )
        }
    }

    /**
     * Rows marked 4 are left out; results sort by Sort, then StartTime for equal Sort.
     */
    fun queryByUser(): List<Task> {
        return App.DaoProvider.getTaskDao2().queryBuilder()
                .where(TaskDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                .where(TaskDao.Properties.DataStatus.notEq(4))
                .orderAsc(TaskDao.Properties.Sort, TaskDao.Properties.StartTime)
                .list()
    }

    fun queryById(localId: String?): Task? {
        return App.DaoProvider.getTaskDao2().load(localId)
    }

    /**
     * 根据父id查询子任务
     */
    fun queryByParentId(parentId: String): List<Task> {
        // Child tasks are matched on LocalParentId only, across all users.
        return App.DaoProvider.getTaskDao2().queryBuilder()
                .where(TaskDao.Properties.DataStatus.notEq(4))
                .where(TaskDao.Properties.LocalParentId.eq(parentId))
                .list()
    }

    fun save(entity: Task, reload: Boolean = true) {
        val currEntity = queryById(entity.localId)
        // A missing row means an insert under the caller's own localId; no new id is generated
        // here.
        if (currEntity == null) {
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.dataStatus = 2//标记状态
            entity.createTime = DateUtils.now()//标记创建时间
            entity.updateTime = entity.createTime

            pureInsert(entity)
        } else {
            // Only a stored row at 0 becomes 3; any other stored status leaves the caller's
            // dataStatus in place.
            if (currEntity.dataStatus == 0) {
                entity.dataStatus = 3//更改状态
            }
            entity.updateTime = DateUtils.now()//标记修改时间

            pureUpdate(entity)
        }
        if (reload) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(32, 1), 0))
        }
    }

    fun delete(entity: Task) {
        val findEntity = queryById(entity.localId) ?: return
        // The stored row decides the outcome. At 2 it is deleted from the table, while at 0 or 3
        // it is kept as status 4 with a new updateTime and hidden from the status-filtered
        // queries.
        if (findEntity.dataStatus != 3 && findEntity.dataStatus != 0) {
            pureDelete(findEntity)
        } else {
            findEntity.dataStatus = 4//标记为已删除
            findEntity.updateTime = DateUtils.now()//标记修改时间
            pureUpdate(findEntity)
        }

        DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(32, 1), 0))
    }

    fun pureInsert(entity: Task) {
        App.DaoProvider.getTaskDao2().insert(entity)
    }

    fun pureInsert(entity: List<Task>) {
        // Inserts a copy of the list in one transaction. On any failure it falls back to
        // row-by-row inserts of rows whose localId is not yet stored, and an exception from one of
        // those inserts is not caught.
        try {
            App.DaoProvider.getTaskDao2().insertInTx(entity.toList())
        } catch (e: Exception) {//批量插入失败时逐条插入本地不存在的记录
            entity.forEach {
                if (queryById(it.localId) == null) {
                    App.DaoProvider.getTaskDao2().insert(it)
                }
            }
        }
    }

    fun pureDelete(entity: Task) {
        App.DaoProvider.getTaskDao2().delete(entity)
    }

    fun pureDelete(entity: List<Task>) {
        App.DaoProvider.getTaskDao2().deleteInTx(entity)
    }

    fun pureUpdate(entity: Task) {
        App.DaoProvider.getTaskDao2().update(entity)
    }

    fun queryAll(): List<Task> {
        // Unlike queryByUser, this returns every user's rows, status 4 included, ordered only by
        // StartTime.
        return App.DaoProvider.getTaskDao2().queryBuilder().orderAsc(TaskDao.Properties.StartTime).list()
    }

}
