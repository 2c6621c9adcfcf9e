/*
 * Reads and writes Plan rows through the Plan DAO in two layers: pure* methods pass entities
 * straight to the DAO. save and delete first load the stored row by localId to choose between
 * insert, update, soft delete or hard delete. They then set dataStatus and times and ask
 * DataManager to reload with the list [512, 1]. getMD5 hashes the update times of non-deleted
 * rows, so any save or soft delete that refreshes updateTime changes the hash.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.PlanBeanDao
import app.manager.DataManager
import app.manager.UserManager
import app.model.Plan
import common.AppUtils
import app.util.DateUtils

/**
 * Data access for Plan rows through App.DaoProvider.getPlanBeanDao2(); pure* methods write straight to the table,
 * save and delete also set status, timestamps and trigger a reload.
 */
object PlanDBHelper {

    //region 查询

    fun queryAll(): List<Plan> = App.DaoProvider.getPlanBeanDao2().queryBuilder()
        .orderAsc(PlanBeanDao.Properties.Sort)
        .list()

    /**
     * load returns null when no row has this key, and save and delete use that null to tell a new
     * row from an existing one.
     */
    fun queryById(id: String?): Plan? =
        App.DaoProvider.getPlanBeanDao2().load(id)

    // status 4 marks a deleted row
    fun queryByUser(): List<Plan> =
        App.DaoProvider.getPlanBeanDao2().queryBuilder()
            .where(PlanBeanDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
            .where(PlanBeanDao.Properties.DataStatus.notEq(4))
            .orderAsc(PlanBeanDao.Properties.Sort)
            .list()

    /**
     * Runs on the IO dispatcher. The query has no user filter and no ordering, so the hash covers
     * every user's non-deleted rows in whatever order the DAO returns them.
     */
    suspend fun getMD5(): String = withContext(Dispatchers.IO) {
        AppUtils.md5(
            App.DaoProvider.getPlanBeanDao2().queryBuilder()
                .where(PlanBeanDao.Properties.DataStatus.notEq(4))
                .list()
                .joinToString("") {
                    it.updateTime.toString()
                }
        )
    }

    //endregion 查询

    //region 插入

    fun pureInsert(entity: Plan) {
        App.DaoProvider.getPlanBeanDao2().insert(entity)
    }

    /**
     * Tries one transactional insert of the whole list. If that throws, it inserts rows one by
     * one, skipping any whose localId already loads, so stored rows are left as they are; an error
     * from a single insert is not caught.
     */
    fun pureInsert(entities: List<Plan>) {
        try {
            App.DaoProvider.getPlanBeanDao2().insertInTx(ArrayList(entities))
        } catch (e: Exception) {
            entities.forEach {
                if (queryById(it.localId) == null) {
                    App.DaoProvider.getPlanBeanDao2().insert(it)
                }
            }
        }
    }

    /**
     * Inserts when no row with entity.localId exists; otherwise it updates with the passed entity
     * as a whole, so its fields replace the stored ones. Pass reload = false to skip the
     * DataManager reload.
     */
    fun save(entity: Plan, reload: Boolean = true) {
        val oldBean = queryById(entity.localId)
        when {
            oldBean == null -> {
                entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
                // status 2: newly created
                entity.dataStatus = 2
                // Sort is the creation time in milliseconds, so queryAll and queryByUser, which
                // order ascending by Sort, list new plans last.
                entity.sort = System.currentTimeMillis()
                entity.createTime = DateUtils.now()
                entity.updateTime = entity.createTime
                pureInsert(entity)
            }
            else -> {
                // status 0 becomes 3 once the row is changed
                if (oldBean.dataStatus == 0) {
                    // Any other status is kept as entity carries it, so a row still in status 2
                    // stays 2 after an edit.
                    entity.dataStatus = 3
                }
                entity.updateTime = DateUtils.now()
                pureUpdate(entity)
            }
        }
        if (reload) {
            DataManager.holder.getInstance().reload(
                intArrayOf(
                    512,
                    1
                ).toList()
            )
        }
    }

    //endregion 插入

    //region 删除

    fun pureDelete(entity: Plan) = App.DaoProvider.getPlanBeanDao2().delete(entity)

    fun pureDelete(entities: List<Plan>) = App.DaoProvider.getPlanBeanDao2().deleteInTx(entities)

    /**
     * Decides from the stored row, not from entity, so only the argument's localId matters. When
     * nothing is stored there is no write and no reload, and this method has no flag to skip the
     * reload.
     */
    fun delete(entity: Plan) {
        val oldBean = queryById(entity.localId)
        if (oldBean != null) {
            // rows in status 0 or 3 are kept and marked deleted (4), the rest are removed
            if (oldBean.dataStatus != 3 && oldBean.dataStatus != 0) {
                pureDelete(oldBean)
            } else {
                oldBean.dataStatus = 4
                oldBean.updateTime = DateUtils.now()
                pureUpdate(oldBean)
            }
            DataManager.holder.getInstance().reload(
                intArrayOf(
                    512,
                    1
                ).toList()
            )
        }
    }

    //endregion 删除

    //region 更新

    fun pureUpdate(entity: Plan) = App.DaoProvider.getPlanBeanDao2().update(entity)

    //endregion 更新
}
