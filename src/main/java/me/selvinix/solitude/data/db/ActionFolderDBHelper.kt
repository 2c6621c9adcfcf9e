package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.ActionFolderDao
import app.ext.md5
import app.ext.nonNull
import app.manager.DataManager
import app.manager.UserManager
import app.model.ActionFolder
import app.util.DateUtils

object ActionFolderDBHelper {

    /**
     * Same fingerprint as chains: updateTime of all non-deleted folders across users, so editing
     * or soft-deleting any folder changes it.
     */
    suspend fun getMD5() = withContext(Dispatchers.IO){
        App.DaoProvider.actionFolderDao.run {
            queryBuilder().where(ActionFolderDao.Properties.DataStatus.notEq(4))
                    .list().joinToString("") { it.updateTime.toString() }.md5()
        }
    }

    fun queryByUser(): List<ActionFolder> {
        return App.DaoProvider.actionFolderDao.queryBuilder()
                .where(ActionFolderDao.Properties.UserId.eq(UserManager.get().user?.uuid.nonNull()))
                .where(ActionFolderDao.Properties.DataStatus.notEq(4))
                .orderAsc(ActionFolderDao.Properties.Sort)
                .list()
    }

    fun save(entity: ActionFolder) {
        val exist = queryById(entity.localId)
        if (exist == null) {
            //不存在，新增
            entity.dataStatus = 2
            entity.userId = UserManager.get().user?.uuid
            // Creation millis as Sort keeps new folders last in ascending order.
            entity.sort = System.currentTimeMillis()//新增设置索引
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            //修改
            if (exist.dataStatus == 0) {
                // Status 0 becomes 3 on edit; a folder still at 2 stays 2.
                entity.dataStatus = 3
            }
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // Folder changes reload data type 4.
        DataManager.get().launchReload(intArrayOf(4).toList())
    }

    fun delete(entity: ActionFolder) {
        val exist = queryById(entity.localId)
        if (exist != null) {
            // Only statuses 0 and 3 keep a soft-deleted row with status 4.
            if (exist.dataStatus != 3 && exist.dataStatus != 0) {
                //未插入的，可以直接删除
                pureDelete(exist)
            } else {
                exist.dataStatus = 4
                exist.updateTime = DateUtils.now()
                pureUpdate(exist)
            }
            DataManager.get().launchReload(intArrayOf(4).toList())
        }
    }

    fun pureDelete(entity: ActionFolder) {
        App.DaoProvider.actionFolderDao.delete(entity)
    }

    fun pureDelete(entities: List<ActionFolder>) {
        App.DaoProvider.actionFolderDao.deleteInTx(entities)
    }

    fun pureInsert(entity: ActionFolder) {
        App.DaoProvider.actionFolderDao.insert(entity)
    }

    fun pureInsert(entities: List<ActionFolder>) {
        try {
            App.DaoProvider.actionFolderDao.insertInTx(entities.toList())
        } catch (e: Exception) {
            // Batch insert failed; insert one by one, skipping ids that already exist without
            // updating them.
            entities.forEach {
                val exist = queryById(it.localId)
                if (exist == null) {
                    App.DaoProvider.actionFolderDao.insert(it)
                }
            }
        }
    }

    fun pureUpdate(entity: ActionFolder) {
        App.DaoProvider.actionFolderDao.update(entity)
    }

    fun queryAll(): List<ActionFolder> {
        return App.DaoProvider.actionFolderDao.queryBuilder().orderAsc(ActionFolderDao.Properties.Sort).list()
    }

    fun queryById(localId: String): ActionFolder? {
        return App.DaoProvider.actionFolderDao.load(localId)
    }
}
