/*
 * Compares each data section's database MD5 with the value last stored for it and reloads the
 * matching DataManager data when the two differ or when the section is forced by dispatchMask.
 * dispatch runs the timing job first, then checks sections in a fixed order, and markIfChanged
 * stores each new MD5 and adds that section's bit to a shared flag. If any bit ends up set, a
 * backup runs, a BusEvent carrying the bits is posted and the ArrayUtils cache is cleared. Loading
 * is then cleared and the queued tempList callbacks run on the main dispatcher, on both the
 * success and the error path.
 */
package app.manager

import org.greenrobot.eventbus.EventBus
import app.event4.BusEvent
import app.log.Logger2
import app.manager.TimingManager
import common.AppUtils
import collections.ArrayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.ActionChainDBHelper
import me.selvinix.solitude.data.db.ActionFolderDBHelper
import me.selvinix.solitude.data.db.AnalysisDBHelper
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.data.db.PlanDBHelper
import me.selvinix.solitude.data.db.PlanPunchDBHelper
import me.selvinix.solitude.data.db.SummaryDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import kotlin.jvm.internal.Ref

/**
 * dispatchType holds the flags of the sections to check, or selects all sections when it is 0.
 * dispatchMask holds the flags of sections that reload even when their MD5 is unchanged.
 */
class DispatchCoroutine internal constructor(
  private val dispatchType: Int,
  private val dataManager: DataManager,
  private val dispatchMask: Int
) {

  suspend fun dispatch() {
    try {
      //计划任务
      TimingManager.getInstance().runTiming()
      Logger2.log("dispatch:$dispatchType")
      // Collects the bit of every section that reloads; it is passed to markIfChanged as an IntRef
      // so the companion function can add bits to it.
      val flag = Ref.IntRef()
      // Set when the action chains reload, which later forces the folder reload.
      var event = false
      // With dispatchType 0 every section block below runs.
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(32),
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
          dataManager.reloadProject()
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(2),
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
          dataManager.reloadEventType()
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(256),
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
          dataManager.reloadEventTag()
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(512),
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
          dataManager.reloadPlan()
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(1),
          dispatchType
        )
      ) {
        // An explicit event dispatch reloads without comparing the MD5
        var read = true
        // The reload is forced when the dispatch type has the event flag; a full dispatch of
        // type 0 still compares the stored MD5 first.
        if (!ArrayUtils.containsFlags(intArrayOf(1),
            dispatchType
          )
        ) {
          val md5 = EventDBHelper.getMD5()
          read = markIfChanged(
            dispatchMask,
            flag,
            "md5_event",
            md5,
            1
          )
        }
        // The forced path never calls markIfChanged, so the event bit is added here as well.
        if (read) {
          flag.element = ArrayUtils.addFlags(
            intArrayOf(1),
            flag.element
          )
          dataManager.reloadEvent()
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(8),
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
          // Folders are tied to action chains, so this forces the folder block below to reload.
          event = true
        }
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(128),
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
          // Summary rows are copied into a list before they are stored as pendingEvents.
          dataManager.pendingEvents = SummaryDBHelper.queryByUser().toList()
        }
      }

      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(1024),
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
        // A punch change reloads plans too, so when both the plan and punch sections change,
        // reloadPlan runs twice in one dispatch.
        if (read) {
          dataManager.reloadPlan()
          dataManager.reloadPunch()
        }
      }

      // After an action chain change the folders are reloaded without an MD5 check
      var needProjetChainGoal = false
      // When action chains reloaded, the folder MD5 is neither read nor stored, so
      // md5_action_folder keeps its old value until a later dispatch checks it.
      if (event) {
        needProjetChainGoal = true
      } else if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(4),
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
        // As with events, the forced folder path bypasses markIfChanged, so the folder bit is
        // added here.
        flag.element = ArrayUtils.addFlags(
          intArrayOf(4),
          flag.element
        )
        dataManager.reloadFolder()
      }
      if (dispatchType == 0 || ArrayUtils.containsFlags(intArrayOf(2048),
          dispatchType
        )
      ) {
        val md5 = AnalysisDBHelper.getMD5()
        val read = markIfChanged(
          dispatchMask,
          flag,
          "md5_analysis",
          md5,
          2048
        )
        if (read) {
          dataManager.cycles = AnalysisDBHelper.queryByUser()
        }
      }
      Logger2.log("dispatch-flags:" + flag.element)
      // Listeners are notified only when at least one section reloaded; the BusEvent carries type
      // 0 and the collected bits.
      if (flag.element != 0) {
        SyncManager.autoBackup(false)
        val e = BusEvent(0, flag.element)
        EventBus.getDefault().post(e)
        ArrayUtils.clearCache()
      }
      // Loading is cleared before the callbacks run, so they see the reload as finished.
      dataManager.loading = false
      // The queued callbacks run on the main dispatcher, separately from the reloads; a copy is
      // iterated because a callback may remove itself from tempList.
      withContext(Dispatchers.Main) {
        dataManager.tempList.toList().forEach { it.invoke() }
      }
    } catch (e: Exception) {
      // Sections that reloaded before the error keep their new data and stored MD5s, but no backup
      // runs and no bus event is posted.
      Logger2.log("dispatch-error:" + e)
      dataManager.loading = false
      // Exceptions thrown while running the callbacks on this error path are dropped, so they do
      // not leave dispatch.
      try {
        withContext(Dispatchers.Main) {
          dataManager.tempList.toList().forEach { it.invoke() }
        }
      } catch (e: Exception) {
      }

    }

  }

  companion object {
    /**
     * Returns true when flagValue is in dispatchMask or when the stored value under md5Key differs
     * from md5; only then is md5 stored and flagValue added to flag. For example, if the stored
     * and current values are equal and dispatchMask is 0, it returns false and changes nothing.
     */
    fun markIfChanged(
      dispatchMask: Int,
      flag: Ref.IntRef,
      md5Key: String,
      md5: String,
      flagValue: Int
    ): Boolean {
      var read = true
      if (!ArrayUtils.containsFlags(intArrayOf(flagValue), dispatchMask)) {
        val md5_prefix_key = AppUtils.get("",md5Key)
        if (md5 == md5_prefix_key) read = false
      }
      if (read) {
        // The new MD5 is stored before the caller reloads, so a later dispatch compares against
        // it.
        AppUtils.put(md5,md5Key)
        flag.element = ArrayUtils.addFlags(
          intArrayOf(flagValue),
          flag.element
        )
      }
      return read
    }
  }

}
