/*
 * Reads and writes the Punch records of plans in the same two layers as the Plan helper: pure*
 * methods go straight to the Punch DAO. save and delete look up the stored row by localId, set
 * dataStatus and times, then ask DataManager to reload with the list [1024, 512]. Unlike plans,
 * punches have no sort field and are listed in DAO order, and delete can skip the reload just as
 * save can. queryByPlanId links punches to a plan through planId.
 */
package me.selvinix.solitude.data.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.PlanPunchDao
import app.manager.DataManager
import app.manager.UserManager
import app.model.Punch
import common.AppUtils
import app.util.DateUtils

/**
 * Data access for Punch rows through App.DaoProvider.getPlanPunchDao2(), following the same status rules as
 * PlanDBHelper.
 */
object PlanPunchDBHelper {

    //region 查询

    fun queryAll(): List<Punch> = App.DaoProvider.getPlanPunchDao2()
        .queryBuilder()
        .list()

    /**
     * Returns null when no row has this id, and save and delete use that to choose between insert
     * and update.
     */
    fun queryById(id: String?): Punch? =
        App.DaoProvider.getPlanPunchDao2().load(id)

    // status 4 marks a deleted row
    fun queryByUser(): List<Punch> = App.DaoProvider.getPlanPunchDao2().queryBuilder()
        .where(PlanPunchDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
        .where(PlanPunchDao.Properties.DataStatus.notEq(4))
        .list()

    /**
     * Filters on the current user and planId but not on dataStatus, so punches marked deleted (4)
     * are included.
     */
    fun queryByPlanId(planId: String?): List<Punch> = App.DaoProvider.getPlanPunchDao2().queryBuilder()
        .where(PlanPunchDao.Properties.UserId.eq(UserManager.chartManager.getInstance().currentUser?.uuid.orEmpty()))
        .where(PlanPunchDao.Properties.PlanId.eq(planId))
        .list()

    /**
     * Hashes the concatenated updateTime of every user's non-deleted punches on the IO dispatcher.
     * With no ordering, the hash depends on the order in which rows come back.
     */
    suspend fun getMD5(): String = withContext(Dispatchers.IO) {
        AppUtils.md5(
            App.DaoProvider.getPlanPunchDao2().queryBuilder()
                .where(PlanPunchDao.Properties.DataStatus.notEq(4))
                .list()
                .joinToString("") {
                    it.updateTime.toString()
                }
        )
    }

    //endregion 查询

    //region 插入

    fun pureInsert(entity: Punch) {
        App.DaoProvider.getPlanPunchDao2().insert(entity)
    }

    /**
     * If the transactional insert throws, each entity is inserted alone unless its localId already
     * loads, so present rows keep their stored values and only missing ones are added. An error
     * from a single insert is not caught.
     */
    fun pureInsert(entities: List<Punch>) {
        try {
            App.DaoProvider.getPlanPunchDao2().insertInTx(ArrayList(entities))
        } catch (e: Exception) {
            entities.forEach {
                if (queryById(it.localId) == null) {
                    App.DaoProvider.getPlanPunchDao2().insert(it)
                }
            }
        }
    }

    /**
     * A new punch gets the current user, status 2 and equal create and update times. An existing
     * one is replaced by entity as passed, with status moving from 0 to 3 only and updateTime
     * refreshed.
     */
    fun save(entity: Punch, reload: Boolean = true) {
        val oldBean = queryById(entity.localId)
        when {
            oldBean == null -> {
                entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
                // status 2: newly created
                entity.dataStatus = 2
                entity.createTime = DateUtils.now()
                entity.updateTime = entity.createTime
                pureInsert(entity)
            }
            else -> {
                // status 0 becomes 3 once the row is changed
                if (oldBean.dataStatus == 0) {
                    entity.dataStatus = 3
                }
                // updateTime changes on every save of a stored row, which changes getMD5 whenever
                // that row is not deleted.
                entity.updateTime = DateUtils.now()
                pureUpdate(entity)
            }
        }
        if (reload) {
            DataManager.holder.getInstance().reload(
                intArrayOf(
                    1024,
                    512
                ).toList()
            )
        }
    }

    //endregion 插入

    //region 删除

    fun pureDelete(entity: Punch) = App.DaoProvider.getPlanPunchDao2().delete(entity)

    fun pureDelete(entities: List<Punch>) = App.DaoProvider.getPlanPunchDao2().deleteInTx(entities)

    /**
     * Works on the stored copy loaded by localId. For example, a stored row in status 3 becomes
     * status 4 with a new updateTime, while one in status 2 is removed from the table. With no
     * stored row, nothing is written or reloaded.
     */
    fun delete(entity: Punch, reload: Boolean = true) {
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
            if (reload) {
                DataManager.holder.getInstance().reload(
                    intArrayOf(
                        1024,
                        512
                    ).toList()
                )
            }
        }
    }

    //endregion 删除

    //region 更新

    fun pureUpdate(entity: Punch) = App.DaoProvider.getPlanPunchDao2().update(entity)

    //endregion 更新
}
