package app.manager

import app.bus.EventHub
import app.event.BusEvent
import app.log.Logger2
import app.timing.TimingManager
import app.util.AppUtils
import app.util.ArrayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.ActionChainDBHelper
import me.selvinix.solitude.data.db.ActionFolderDBHelper
import me.selvinix.solitude.data.db.AnalysisDBHelper
import me.selvinix.solitude.data.db.EventDbHelper
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.data.db.PlanDBHelper
import me.selvinix.solitude.data.db.PlanPunchDBHelper
import me.selvinix.solitude.data.db.SummaryDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import kotlin.jvm.internal.Ref

/**
 * dispatchType selects one section, or all sections when it is 0. dispatchMask lists the sections
 * that reload even when their MD5 is unchanged.
 */
class DispatchCoroutine internal constructor(
  private val dispatchType: Int,
  private val dataManager: DataManager,
  private val dispatchMask: Int
) {

  /**
   * Checks each section's MD5 and reloads only the sections that changed. The changed sections are
   * collected as flags in flag.
   */
  suspend fun dispatch() {
    try {
      //计划任务
      TimingManager.getInstance().runTiming()
      Logger2.log("dispatch:$dispatchType")
      val flag = Ref.IntRef()
      var event = false
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(32),
          dispatchType
        )
      ) {
        val md5 = TaskDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_task",
          md5,
          32
        )
        if (read) {
          dataManager.reloadProjects()
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(2),
          dispatchType
        )
      ) {
        val md5 = EventTypeDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_event_type",
          md5,
          2
        )
        if (read) {
          dataManager.reloadEventTypes()
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(256),
          dispatchType
        )
      ) {
        val md5 = EventTagDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_event_tag",
          md5,
          256
        )
        if (read) {
          dataManager.reloadFolders()
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(512),
          dispatchType
        )
      ) {
        val md5 = PlanDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_plan",
          md5,
          512
        )
        if (read) {
          dataManager.reloadPlans()
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(1),
          dispatchType
        )
      ) {
        // An explicit event dispatch reloads without comparing the MD5
        var read = true
        // The reload is forced only when the dispatch type is exactly the event type; a full
        // dispatch of type 0 still compares the stored MD5 first.
        if (!ArrayUtils.contains(
            intArrayOf(1),
            dispatchType
          )
        ) {
          val md5 = EventDbHelper.getMD5()
          read = markIfChanged(
            dispatchMask,
            flag,
            "md5_event",
            md5,
            1
          )
        }
        if (read) {
          // The event flag is added here too, because the forced branch skips markIfChanged, which
          // would otherwise set it.
          flag.element = ArrayUtils.addFlags(
            intArrayOf(1),
            flag.element
          )
          dataManager.reloadEvent()
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(8),
          dispatchType
        )
      ) {
        val md5 = ActionChainDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_action_chain",
          md5,
          8
        )
        if (read) {
          dataManager.actions = ActionChainDBHelper.queryByUser()
          event = true
        }
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(128),
          dispatchType
        )
      ) {
        val md5 = SummaryDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_summary",
          md5,
          128
        )
        if (read) {
          dataManager.pendingEvents = SummaryDBHelper.queryByUser().toList()
        }
      }

      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(1024),
          dispatchType
        )
      ) {
        val md5 = PlanPunchDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_plan_punch",
          md5,
          1024
        )
        if (read) {
          // Plans are reloaded together with punches.
          dataManager.reloadPlans()
          dataManager.reloadPunches()
        }
      }

      // After an action chain change the folders are reloaded without an MD5 check
      var needProjetChainGoal = false
      // A changed action chain always triggers the goal reload, and the folder MD5 is then neither
      // compared nor saved in this pass.
      if (event) {
        needProjetChainGoal = true
      } else if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(4),
          dispatchType
        )
      ) {
        val md5 = ActionFolderDBHelper.getMD5()
        needProjetChainGoal = markIfChanged(
          dispatchMask,
          flag,
          "md5_action_folder",
          md5,
          4
        )
      }
      if (needProjetChainGoal) {
        // The folder flag is added here for the same reason: the action chain path reaches this
        // without markIfChanged.
        flag.element = ArrayUtils.addFlags(
          intArrayOf(4),
          flag.element
        )
        dataManager.reloadGoals()
      }
      if (dispatchType == 0 || ArrayUtils.contains(
          intArrayOf(2048),
          dispatchType
        )
      ) {
        val md5 = AnalysisDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_plan",
          md5,
          2048
        )
        if (read) {
          dataManager.cycles = AnalysisDBHelper.queryByUser()
        }
      }
      Logger2.log("dispatch-flags:" + flag.element)
      // The bus event, the backup state update and the reset happen only when at least one section
      // reported a change, and one combined flag value is posted for all of them.
      if (flag.element != 0) {
        BackupState.update(false)
        val e = BusEvent(0, flag.element)
        EventHub.getDefault().post(e)
        ArrayUtils.reset()
      }
      // Loading is cleared before the queued callbacks run, so they see the finished state.
      dataManager.loading = false
      // The queued callbacks run on the main dispatcher, separately from the reloads.
      withContext(Dispatchers.Main) {
        dataManager.tempList.forEach { it.invoke() }
      }
    } catch (e: Exception) {
      // The callbacks also run after a failure, so callers waiting on the dispatch are not left
      // pending. Any error from them is swallowed here.
      try {
        withContext(Dispatchers.Main) {
          dataManager.tempList.forEach { it.invoke() }
        }
      } catch (e: Exception) {
      }

    }

  }

  companion object {
    /**
     * Returns true when the section should be reloaded. In that case it saves md5 under md5Key and
     * adds flagValue to flag.
     */
    fun markIfChanged(
      dispatchMask: Int,
      flag: Ref.IntRef,
      md5Key: String,
      md5: String,
      flagValue: Int
    ): Boolean {
      var read = true
      // A section whose flag is in dispatchMask always counts as changed, whatever its MD5.
      if (!ArrayUtils.contains(intArrayOf(flagValue), dispatchMask)) {
        val md5_prefix_key = AppUtils.prefixed("",md5Key)
        if (md5 == md5_prefix_key) read = false
      }
      // The new MD5 is saved before the caller reloads, so a failed reload is not retried until
      // the MD5 changes again.
      if (read) {
        AppUtils.saveMd5(md5,md5Key)
        flag.element = ArrayUtils.addFlags(
          intArrayOf(flagValue),
          flag.element
        )
      }
      return read
    }
  }

}
