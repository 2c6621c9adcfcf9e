/*
 * Registers a new account over the network and, when the server answers, fills the freshly opened
 * local database with starter data before switching to the main screen. registerAndEnter locks the
 * register button, suspends on HttpUser.register, and on a non-null reply launches a child
 * coroutine that does the seeding. That coroutine runs in a fixed order: open the database, insert
 * one category, insert thirteen chain entries that point at that category, insert twelve tasks,
 * start a DataManager reload, open MainActivity and close this screen. RegisterCoroutine wraps the
 * call as a suspend (CoroutineScope) -> Unit so the activity can launch it with the typed account
 * and password.
 */
package me.selvinix.solitude.feature.user.sign

import android.content.Intent
import android.widget.TextView
import common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.manager.DataManager
import app.manager.TimingErrorHandler
import app.manager.UserManager
import app.model.Category
import app.model.Task
import app.model.TaskBean
import app.net.HttpUser
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.ActionChainDBHelper
import me.selvinix.solitude.data.db.ActionFolderDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import app.util.DateUtils
import kotlin.coroutines.coroutineContext
import app.log.Logger2
import app.model.EventTypeItem
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.Continuation

/**
 * The opt-in is needed for the three-argument Job.invokeOnCompletion overload used after seeding,
 * which kotlinx.coroutines marks as internal API.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun RegisterActivity.registerAndEnter(account: String, password: String) {
    // Disabling the button before the network call stops a second tap from starting a second
    // registration while the first one is suspended.
    findViewById<TextView>(R.id.tv_register).isEnabled = false
    // The label shows progress while HttpUser.register is suspended; it is reset to the idle text
    // at the end of the function on every path that returns normally.
    findViewById<TextView>(R.id.tv_register).text = "注册中…"

    // The call suspends until the server replies; only a non-null result counts as success, and
    // the value itself is not used afterwards.
    val res = HttpUser.register(account, password)
    // On a null reply no seeding happens and no message is shown; control falls straight through
    // to restoring the button.
    if (res != null) {
        // The lambda form means the message is built only when the logger actually emits it.
        Logger2.logLazy { "注册成功" }

        // 在当前协程的作用域中启动子协程，不等待其完成
        CoroutineScope(coroutineContext).launch {
            // 注册成功，进入主程序
            // init app database
            App.instance.initDatabase()

            // 注册后，初始化一些文件夹和一些项目
            val userId = UserManager.chartManager.getInstance().currentUser?.uuid ?: ""
            // One DataManager instance is fetched here and reused twice: its names map supplies
            // the category colour, and the same instance is reloaded once all inserts are done.
            val manager = DataManager.holder.getInstance()
            // The clock is read once so every chain entry and task offsets from the same base;
            // DateUtils.now() is called separately for each record's other two time fields.
            val currentTimeMillis = System.currentTimeMillis()
            // The result is cast to List<EventTypeItem> without a check, and the entries below
            // index up to [7], so the returned list must hold at least eight items or building the
            // chain throws IndexOutOfBoundsException.
            val chartEventTypes = DataManager.createDefaultEventTypes(
                userId
            ) as List<EventTypeItem>

            // The category is built and inserted first because every chain entry below stores
            // category.localId as its parent reference.
            val category = Category().apply {
                // The id comes from AppUtils.newLocalId() instead of the database, so it is known
                // before the insert and can go straight into the chain entries.
                localId = AppUtils.newLocalId()
                // Title and remark are fixed Chinese strings shown to the user as a default
                // weekday template.
                title = "工作日"
                // The remark text is stored as given; nothing else in this function reads it.
                remark = "工作日平常的一天"
                // this.userId is needed because the apply block's receiver has its own userId
                // property, which would otherwise shadow the local val; an empty string is stored
                // when no current user exists.
                this.userId = userId
                // random() throws NoSuchElementException if names is empty, which would abort
                // the rest of the setup. Each registration may get a different colour.
                colorArgb = manager.names.keys.random()
                // isCycle is set to true for this default category; other code decides what that
                // flag means.
                isCycle = true
            }
            // The category is written before the chain list so its localId already exists in the
            // folder table when the entries that refer to it are inserted.
            ActionFolderDBHelper.pureInsert(category)

            // Thirteen entries share the category and user. The ninth argument picks an event type
            // by index into chartEventTypes, and the tenth is a length built from DateUtils
            // constants; these add up to 8h+15m+3h+30m+30m+3h+30m+1h+30m+4h+30m+3h+30m = 25h15m.
            // The last argument starts at currentTimeMillis and grows by 100000 ms per entry, up
            // to +1200000 for the thirteenth. It is strictly increasing, so the list order stays
            // recoverable from that field. Some event types recur, for example [7] first and ninth
            // and [2] sixth and tenth.
            val items = listOf<TaskBean>(
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[7].localId,
                    category.localId,
                    0,
                    8 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[6].localId,
                    category.localId,
                    0,
                    15 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 100000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[0].localId,
                    category.localId,
                    0,
                    3 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis + 200000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[4].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 300000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[3].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 400000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[2].localId,
                    category.localId,
                    0,
                    3 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis + 500000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[4].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 600000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[5].localId,
                    category.localId,
                    0,
                    1 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis + 700000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[7].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 800000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[2].localId,
                    category.localId,
                    0,
                    4 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis + 900000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[3].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 1000000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[0].localId,
                    category.localId,
                    0,
                    3 * DateUtils.HOUR_MILLIS,
                    currentTimeMillis + 1100000
                ),
                TaskBean(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    chartEventTypes[6].localId,
                    category.localId,
                    0,
                    30 * DateUtils.MINUTE_MILLIS,
                    currentTimeMillis + 1200000
                )
            )

            // All thirteen entries go in through one call, after the category they reference is
            // already stored.
            ActionChainDBHelper.pureInsert(items)

            // Twelve starter tasks with fixed Chinese titles. The tenth argument runs
            // 0,0,0,1,1,1,2,2,2,3,3,3, so each of the values 0 to 3 gets exactly three tasks. The
            // eighteenth argument counts down from currentTimeMillis - 11000000 in steps of
            // 1000000 ms to exactly currentTimeMillis on the last task. Every task therefore sits
            // at or before the base, ordered the same way as the list.
            val beans = listOf(
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "工作危机",
                    "",
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 11000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "急迫的问题",
                    "",
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 10000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "有期限压力的计划",
                    "",
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 9000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "发掘新机会",
                    "",
                    1,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 8000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "职业规划前程",
                    "",
                    1,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 7000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "防范于未然",
                    "",
                    1,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 6000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "不速之客的到访",
                    "",
                    2,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 5000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "临时安排的工作",
                    "",
                    2,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 4000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "不必要的社交软件消息回复",
                    "",
                    2,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 3000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "可做可不做的杂事",
                    "",
                    3,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 2000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "不必要的应酬",
                    "",
                    3,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis - 1000000,
                    "",
                    ""
                ),
                Task(
                    AppUtils.newLocalId(),
                    DateUtils.now(),
                    DateUtils.now(),
                    userId,
                    2,
                    "",
                    "",
                    "上网聊天玩游戏",
                    "",
                    3,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    currentTimeMillis,
                    "",
                    ""
                )
            )

            // The tasks do not reference the category or the chain entries, so their position
            // after those inserts only matters for when they become visible to the reload below.
            TaskDBHelper.pureInsert(beans)

            // 重新加载并刷新DataManager数据
            manager.reloadAsync().invokeOnCompletion(
                false,
                true,
                TimingErrorHandler.INSTANCE
            )
            // go to the app index page
            startActivity(Intent(this@registerAndEnter, MainActivity::class.java))
            // The activity is finished only after MainActivity has been started, which removes the
            // registration screen from the back stack; both calls run inside the child coroutine,
            // after all three inserts.
            finish()
        }
    }

    // launch returns without waiting, so this reset runs right after the seeding coroutine is
    // started and usually before it finishes, and it runs just the same after a null reply.
    findViewById<TextView>(R.id.tv_register).text = "注册"
    // Re-enabling happens on both paths, so a failed registration leaves the button ready for
    // another attempt.
    findViewById<TextView>(R.id.tv_register).isEnabled = true
}

/**
 * The registration coroutine RegisterActivity launches; the last argument is the unused
 * continuation slot of the Java call.
 */
class RegisterCoroutine(
    private val activity: RegisterActivity,
    private val account: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The supplied scope is ignored; registerAndEnter reads its own coroutineContext, so the
     * seeding coroutine becomes a child of whichever job is running this invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.registerAndEnter(account, password)
}
