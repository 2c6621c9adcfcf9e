/*
 * Keeps note rows in a local table with a status code on each row. save and delete first load the
 * stored row by localId, then choose insert, update, hard delete or status 4 based on that row's
 * status. They can then ask DataManager to reload with flag 128, while the pure methods write
 * straight through without touching status or times.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.manager.DataManager
import app.manager.UserManager
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.SummaryDao
import app.model.Note
import app.util.DateUtils
import common.AppUtils
import collections.ArrayUtils

/**
 * 笔记db
 */
object SummaryDBHelper {

    /**
     * [io]
     */
    suspend fun getMD5(): String {
        // Runs on the IO dispatcher. The digest covers the joined updateTime values of every
        // non-deleted row for all users, in query order.
        return withContext(Dispatchers.IO) {

            AppUtils.md5(
                    App.DaoProvider.getSummaryDao2().queryBuilder().where(SummaryDao.Properties.DataStatus.notEq(4)).list()
                            .joinToString("") { it.updateTime.toString() }
            )
        }
    }

    fun queryByUser(): List<Note> {
        // With no current user, the filter compares UserId with an empty string.
        return App.DaoProvider.getSummaryDao2().queryBuilder()
                .where(SummaryDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                .where(SummaryDao.Properties.DataStatus.notEq(4))
                .list()
    }

    fun queryById(localId: String?): Note? {
        return App.DaoProvider.getSummaryDao2().load(localId)
    }

    fun save(entity: Note, reload: Boolean = true) {
        val currEntity = queryById(entity.localId)
        if (currEntity == null) {
            // A fresh localId replaces whatever the caller set, so a note passed in with an
            // unknown id is stored under a new one.
            entity.localId = AppUtils.newLocalId()//id
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.dataStatus = 2//标记状态
            entity.createTime = DateUtils.now()//标记创建时间
            entity.updateTime = entity.createTime

            pureInsert(entity)
        } else {
            // Only a stored row at 0 becomes 3; otherwise the caller's dataStatus is written
            // unchanged.
            if (currEntity.dataStatus == 0) {
                entity.dataStatus = 3//更改状态
            }
            entity.updateTime = DateUtils.now()//标记修改时间

            pureUpdate(entity)
        }
        if (reload) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(128), 0))
        }
    }

    fun delete(entity: Note, reload: Boolean = true) {
        val findEntity = queryById(entity.localId) ?: return
        // The stored row's status decides the outcome. A row at 2, for example, is removed
        // outright, while one at 0 or 3 stays as a status 4 row that queryByUser and getMD5 skip.
        if (findEntity.dataStatus != 3 && findEntity.dataStatus != 0) {
            pureDelete(findEntity)
        } else {
            findEntity.dataStatus = 4//标记为已删除
            findEntity.updateTime = DateUtils.now()//标记修改时间
            pureUpdate(findEntity)
        }

        if (reload) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(128), 0))
        }
    }

    fun pureInsert(entity: Note) {
        App.DaoProvider.getSummaryDao2().insert(entity)
    }

    fun pureInsert(entity: List<Note>) {
        try {
            App.DaoProvider.getSummaryDao2().insertInTx(entity.toList())
        } catch (e: Exception) {//批量插入失败时逐条插入本地不存在的记录
            entity.forEach {
                if (queryById(it.localId) == null) {
                    App.DaoProvider.getSummaryDao2().insert(it)
                }
            }
        }
    }

    fun pureDelete(entity: Note) {
        App.DaoProvider.getSummaryDao2().delete(entity)
    }

    fun pureDelete(entity: List<Note>) {
        App.DaoProvider.getSummaryDao2().deleteInTx(entity)
    }

    fun pureUpdate(entity: Note) {
        App.DaoProvider.getSummaryDao2().update(entity)
    }

    fun queryAll(): List<Note> {
        return App.DaoProvider.getSummaryDao2().loadAll()
    }
}
