/*
 * Rebuilds the app's local tables from an Excel workbook read with jxl, mapping each known sheet
 * name to a parser that turns every row after the header into a model object. importXls drives the
 * main path: it opens the workbook on the IO dispatcher, runs every sheet through its parser once
 * with validateOnly set so nothing is written, then calls clearTables and runs them again with
 * inserts enabled. The sheet parsers share the validateOnly flag and the session's current user,
 * whose uuid becomes every imported row's userId. The other importers (importPlans,
 * importEventRecords, importTodos, importReminders, importNotes) read a different column layout,
 * generate fresh ids and timestamps, and always insert.
 */
package app.importer

import app.manager.DataManager
import app.manager.UserManager
import app.model.Category
import app.model.ChartConfig
import app.model.Event
import app.model.EventType
import app.model.EventTypeItem
import app.model.Note
import app.model.Plan
import app.model.Punch
import app.model.Task
import app.model.TaskBean
import collections.ArrayUtils
import common.AppUtils
import app.util.DateUtils
import jxl.Sheet
import jxl.Workbook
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
import java.io.File
import java.io.FileInputStream

/**
 * 此代码专用于处理个人数据导入
 */
object SpreadsheetImporter {

    /**
     * Resolved once, when the object is first used; currentUser is read again for every row, so a
     * null user gives every row a null userId.
     */
    private val session = UserManager.chartManager.getInstance()
    /**
     * Holds the in-memory collections that clearTables hands to the DB helpers for deletion.
     */
    private val dbHolder = DataManager.holder.getInstance()

    // When true, the sheet importers parse their rows but do not insert them.
    private var validateOnly = false

    /**
     * Passes each DB helper the records currently held by dbHolder; the map-backed ones are first
     * copied into a list with toMutableList.
     */
    fun clearTables() {
        // The order here matches no dependency in this code; each call is independent of the
        // others.
        EventTypeDBHelper.pureDelete(dbHolder.eventTypeMap.values.toMutableList())
        EventTagDBHelper.pureDelete(dbHolder.folderMap.values.toMutableList())
        EventDBHelper.pureDelete(dbHolder.finishedEvents)
        TaskDBHelper.pureDelete(dbHolder.projects)
        ActionFolderDBHelper.pureDelete(dbHolder.rootProjects)
        ActionChainDBHelper.pureDelete(dbHolder.actions)
        SummaryDBHelper.pureDelete(dbHolder.pendingEvents)
        PlanDBHelper.pureDelete(dbHolder.plans)
        PlanPunchDBHelper.pureDelete(dbHolder.punchRecords)
        AnalysisDBHelper.pureDelete(dbHolder.cycles)
    }

    /**
     * Existing tables are cleared only once the workbook is open, so a missing or unreadable file
     * leaves them as they are. Every sheet is parsed before clearing, so a bad cell lands in the
     * catch below and leaves them as well.
     */
    suspend fun importXls(file: File, onDone: () -> Unit) {
        // Any exception from opening, parsing or inserting ends the whole import here, and onDone
        // is then never called.
        try {
            // File reading, parsing and the inserts all run on the IO dispatcher, so the caller's
            // thread is not blocked.
            withContext(Dispatchers.IO) {
                // use closes the stream after the workbook block returns or throws.
                FileInputStream(file).use { inputStream ->
                    Workbook.getWorkbook(inputStream).let { workBook: Workbook ->
                        // Every sheet is first parsed without writing, so a bad cell stops the
                        // import before anything is cleared.
                        try {
                            // First pass with checkOnly true parses every sheet; a blank or
                            // non-numeric cell in a required column throws from toLong/toInt and
                            // stops before the second pass clears anything.
                            for (checkOnly in listOf(true, false)) {
                                // Must be set before the sheets run, since each sheet importer
                                // checks it only after building its whole list.
                                validateOnly = checkOnly
                                // Clearing happens only at the start of the second pass, so by
                                // then every sheet has parsed once without error.
                                if (!checkOnly) clearTables()
                                // Sheets run in workbook order; a sheet whose name matches none of
                                // the branches is skipped in both passes.
                                workBook.sheets.forEach { sheet ->
                                    when (sheet.name) {
                                        "TASK" -> importTasks(sheet)
                                        "SUMMARY" -> importSummaries(sheet)
                                        "PLAN_PUNCH" -> importPunches(sheet)
                                        "EVENT" -> importEvents(sheet)
                                        "ANALYSIS" -> importAnalyses(sheet)
                                        "ACTION_FOLDER" -> importActionFolders(sheet)
                                        "ACTION_CHAIN" -> importActionChains(sheet)
                                        "PLAN_BEAN" -> importPlanBeans(sheet)

                                        "EVENT_TAG" -> importEventTags(sheet)

                                        "EVENT_TYPE" -> importEventTypes(sheet)

                                    }
                                }
                            }
                        } finally {
                            // Reset even when a pass throws, so later direct calls to the sheet
                            // importers insert normally.
                            validateOnly = false
                        }
                        // Reached only if both passes finish; on an exception the workbook is left
                        // to the stream's use block.
                        workBook.close()
                        // Runs on the IO dispatcher, so a callback that touches UI must switch
                        // threads itself.
                        onDone.invoke()

                    }
                }
            }
        } catch (E: Exception) {
            // The error is reported once, on the main dispatcher.
            withContext(Dispatchers.Main) {
                // E is whatever was thrown first, from file access, jxl, number parsing or a DB
                // helper.
                AppUtils.reportError(E)
            }

        }
    }

    /**
     * Column layout: 0 id, 1–2 create/update times, 3 parent id, 4 type id, 5 folder id, 6 cycle
     * count, 7 estimate, 8 sort, 9 data status.
     */
    fun importActionChains(sheet: Sheet) {
        val inits = mutableListOf<TaskBean>()
        // Row 0 is the header; a sheet with only a header yields an empty list.
        for (row in 1 until sheet.rows) {
            val data = TaskBean()
            data.localId = (sheet.getCell(0, row).contents)
            // Numeric columns must hold plain integer text; an empty cell gives "" and toLong
            // throws NumberFormatException.
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.localParentId = (sheet.getCell(3, row).contents)
            data.typeId = (sheet.getCell(4, row).contents)
            data.folderId = (sheet.getCell(5, row).contents)
            data.cycleCount = (sheet.getCell(6, row).contents.toInt())
            data.estimateTime = (sheet.getCell(7, row).contents.toLong())
            data.sort = (sheet.getCell(8, row).contents.toLong())
            data.dataStatus = (sheet.getCell(9, row).contents.toInt())
            // The workbook's own user id, if any, is ignored; rows always belong to the current
            // session user.
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        // All rows are parsed before this single insert, so one bad row means none of this sheet
        // is inserted.
        if (!validateOnly) ActionChainDBHelper.pureInsert(inits)
    }


    /**
     * Column layout: 0 id, 1–2 times, 3 parent id, 4 color, 5 icon, 6 title, 7 remark, 8 sort, 9
     * cycle flag, 10 data status.
     */
    fun importActionFolders(sheet: Sheet) {
        val inits = mutableListOf<Category>()
        for (row in 1 until sheet.rows) {
            val data = Category()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.localParentId = (sheet.getCell(3, row).contents)
            data.colorArgb = (sheet.getCell(4, row).contents)
            data.iconId = (sheet.getCell(5, row).contents)
            data.title = (sheet.getCell(6, row).contents)
            data.remark =(sheet.getCell(7, row).contents)
            data.sort = (sheet.getCell(8, row).contents.toLong())
            // toBoolean never throws: only "true" in any letter case gives true; "1", "yes" or
            // blank give false.
            data.isCycle = (sheet.getCell(9, row).contents.toBoolean())
            data.dataStatus = (sheet.getCell(10, row).contents.toInt())
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        // Skipped in the validation pass, so this sheet is parsed twice per import.
        if (!validateOnly) ActionFolderDBHelper.pureInsert(inits)
    }


    /**
     * Column 3 is read by nothing here; data status comes from column 4 and the rest follow from 5
     * to 13.
     */
    fun importAnalyses(sheet: Sheet) {
        val inits = mutableListOf<ChartConfig>()
        for (row in 1 until sheet.rows) {
            val data = ChartConfig()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            // Starts at column 4, so column 3 is read by nothing here.
            data.dataStatus = (sheet.getCell(4, row).contents.toInt())
            data.title = (sheet.getCell(5, row).contents)
            data.desc =(sheet.getCell(6, row).contents)
            data.bindType =(sheet.getCell(7, row).contents).toInt()
            data.bindId = (sheet.getCell(8, row).contents)
            data.filters = (sheet.getCell(9, row).contents)
            data.sort = (sheet.getCell(10, row).contents.toLong())
            data.type = (sheet.getCell(11, row).contents.toInt())
            data.dayStartTime = (sheet.getCell(12, row).contents.toLong())
            // A sheet without column 13, or whatever else getCell throws there, leaves colorArgb
            // as ChartConfig's constructor set it.
            try {
                data.colorArgb = (sheet.getCell(13, row).contents)
            }catch (e:Exception){

            }
            // Set after all cell reads, overriding nothing from the sheet since no user column is
            // read.
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) AnalysisDBHelper.pureInsert(inits)
    }

    /**
     * Every column from 0 to 13 is required; times 1–4 and 12 are longs, 6 and 13 ints, the rest
     * plain text.
     */
    fun importEvents(sheet: Sheet) {
        val inits = mutableListOf<Event>()
        for (row in 1 until sheet.rows) {
            val data = Event()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.startTime = (sheet.getCell(3, row).contents.toLong())
            data.endTime = (sheet.getCell(4, row).contents.toLong())
            data.typeId = (sheet.getCell(5, row).contents)
            data.attr = (sheet.getCell(6, row).contents.toInt())
            data.remark = (sheet.getCell(7, row).contents)
            data.images =(sheet.getCell(8, row).contents)
            data.tags =(sheet.getCell(9, row).contents)
            data.location = (sheet.getCell(10, row).contents)
            data.actionId = (sheet.getCell(11, row).contents)
            data.estimateTime = (sheet.getCell(12, row).contents.toLong())
            data.dataStatus = (sheet.getCell(13, row).contents.toInt())
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) EventDBHelper.pureInsert(inits)
    }

    /**
     * Builds EventType objects but inserts them through EventTagDBHelper; columns 0–9 are required
     * and column 10 is optional.
     */
    fun importEventTags(sheet: Sheet) {
        val inits = mutableListOf<EventType>()
        for (row in 1 until sheet.rows) {
            val data = EventType()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            // Overwritten at the later userId line, so column 3 only has to exist.
            data.userId = (sheet.getCell(3, row).contents)
            data.dataStatus = (sheet.getCell(4, row).contents.toInt())
            data.name =(sheet.getCell(5, row).contents)
            data.remark =(sheet.getCell(6, row).contents)
            data.localParentId =(sheet.getCell(7, row).contents)
            data.colorArgb =(sheet.getCell(8, row).contents)
            data.sort = (sheet.getCell(9, row).contents.toLong())
            // Always wins over the column 3 value read above.
            data.userId = session.currentUser?.uuid
            // A missing column 10 or non-numeric text leaves status at the EventType default.
            try {
                data.status = sheet.getCell(10, row).contents.toInt()
            }catch (e:Exception){

            }
            inits.add(data)
        }
        if (!validateOnly) EventTagDBHelper.pureInsert(inits)

    }

    /**
     * Same shape as the EVENT_TYPE sheet export: columns 0–9 required, 10 status and 11 tag ids
     * optional.
     */
    fun importEventTypes(sheet: Sheet){
        val inits = mutableListOf<EventTypeItem>()
        for (row in 1 until sheet.rows) {
            val eventType=EventTypeItem()
            eventType.localId = (sheet.getCell(0, row).contents)
            eventType.createTime=(sheet.getCell(1, row).contents.toLong())
            eventType.updateTime=(sheet.getCell(2, row).contents.toLong())
            eventType.colorArgb=(sheet.getCell(3, row).contents)
            eventType.localParentId=(sheet.getCell(4, row).contents)
            eventType.iconId=(sheet.getCell(5, row).contents)
            eventType.title=(sheet.getCell(6, row).contents)
            eventType.remark=(sheet.getCell(7, row).contents)
            eventType.sort=(sheet.getCell(8, row).contents.toLong())
            eventType.dataStatus=(sheet.getCell(9, row).contents.toInt())
            eventType.userId = session.currentUser?.uuid
            // Catches both a missing column and a failed toInt, so status silently keeps its
            // default in either case.
            try {
                eventType.status=sheet.getCell(10, row).contents.toInt()
            }catch (e:Exception){

            }
            //获取tags
            try {
                // Tag ids are copied as raw text; no split or check is done here.
                eventType.tagIds=sheet.getCell(11, row).contents
            }catch (e:Exception){

            }
            inits.add(eventType)
        }
        if (!validateOnly) EventTypeDBHelper.pureInsert(inits)
    }

    /**
     * 导入任务流水
     *
     */
    fun importEventRecords(
        sheet: Sheet,
        map: LinkedHashMap<String, EventTypeItem>
    ) {
        // Reads a different column layout from importEvents and always inserts, regardless of
        // validateOnly.
        val eventRecords = mutableListOf<Event>()
        // Each row gets a fresh local id and a create time of now, so importing the same sheet
        // twice duplicates every record.
        for (row in 1 until sheet.rows) {
            eventRecords.add(Event().apply {
                localId = (AppUtils.newLocalId())
                startTime = (sheet.getCell(3, row).contents.toLong())
                endTime = (sheet.getCell(4, row).contents.toLong())
                remark = (sheet.getCell(5, row).contents)
                // Column 7 is a key from the sheet passed to importPlans; a key not in map leaves
                // typeId null instead of failing.
                typeId = (map[sheet.getCell(7, row).contents]?.localId)
                // Every row is stored with data status 2, the same value the other legacy
                // importers set.
                dataStatus = (2)
                userId = (session.currentUser?.uuid)
                createTime = (DateUtils.now())
                updateTime = (createTime)
            })
        }
        EventDBHelper.pureInsert(eventRecords)
    }

    /**
     * Returns null when no row has a title, and in that case nothing is cleared or inserted;
     * otherwise it clears all tables first, so it must run before the other legacy importers.
     */
    fun importPlans(sheet: Sheet): LinkedHashMap<String, EventTypeItem>? {
        val eventTypes = mutableListOf<EventTypeItem>()
        val eventTypeMap = LinkedHashMap<String, EventTypeItem>()
        for (row in 1 until sheet.rows) {
            val eventType = EventTypeItem().apply {
                localId = AppUtils.newLocalId()
                title = sheet.getCell(1, row).contents
            }
            // Rows with a blank title are skipped before any numeric column is parsed, so their
            // other cells may be empty.
            if (eventType.title.isNullOrEmpty()) {
                continue
            }
            // Column 2 is an ARGB int; masking keeps the low 24 bits, so -16776961 (0xFF0000FF)
            // becomes 0x0000FF and formats as "0000FF".
            val dayMark = sheet.getCell(2, row).contents.toInt()
            // 只保留 RGB 部分，格式化为六位十六进制
            eventType.colorArgb = String.format("%06X", 0xFFFFFF and dayMark)
            eventType.remark = sheet.getCell(3, row).contents
            eventType.userId = session.currentUser?.uuid
            eventType.dataStatus = 2
            eventType.createTime = DateUtils.now()
            eventType.updateTime = eventType.createTime
            // Keyed by the sheet's column 0 text; a repeated key keeps the later row in the map
            // while both rows are still inserted.
            eventTypeMap[sheet.getCell(0, row).contents] = eventType
            eventTypes.add(eventType)
        }
        // The emptiness check sits before clearTables so a sheet with no usable rows never wipes
        // existing data.
        if (eventTypes.size == 0) {
            return null
        }
        // Calls the same clearTables as importXls, removing everything dbHolder holds before the
        // new types are written.
        clearTables()
        EventTypeDBHelper.pureInsert(eventTypes)
        return eventTypeMap
    }

    /**
     * Reads title from column 1, deadline from column 3 and priority from column 7; each row
     * becomes a new Task.
     */
    fun importTodos(sheet: Sheet) {
        val todos = mutableListOf<Task>()
        for (row in 1 until sheet.rows) {
            val todo = Task().apply {
                localId = AppUtils.newLocalId()
                //note cell
                title = sheet.getCell(1, row).contents
                overTime = sheet.getCell(3, row).contents.toLong()
                //任务的优先级 映射到旧的优先级
                importance = sheet.getCell(7, row).contents.toInt() - 1
                // Status is whatever ArrayUtils.addFlags returns for these arguments; it is the
                // same for every row.
                status = ArrayUtils.addFlags(intArrayOf(1), 0)
                dataStatus = 2
                userId = session.currentUser?.uuid
                createTime = DateUtils.now()
                updateTime = createTime
            }
            todos.add(todo)
        }
        TaskDBHelper.pureInsert(todos)
    }

    /**
     * 导入旧版表格中的提醒，存为任务
     *
     */
    fun importReminders(sheet: Sheet) {
        // Title comes from column 3, priority from column 4 and start time from column 5, each row
        // becoming a Task.
        val reminders = mutableListOf<Task>()
        for (row in 1 until sheet.rows) {
            val reminder = Task().apply {
                localId = (AppUtils.newLocalId())
                title = (sheet.getCell(3, row).contents)
                // Same one-step shift as in importTodos: 4 in the sheet becomes importance 3.
                importance = (sheet.getCell(4, row).contents.toInt() - 1)
                //用字符串解析时间
                startTime = (sheet.getCell(5, row).contents.toLong())
                dataStatus = (2)
                userId = (session.currentUser?.uuid)
                createTime = (DateUtils.now())
                updateTime = (createTime)
            }
            reminders.add(reminder)
        }
        TaskDBHelper.pureInsert(reminders)
    }

    /**
     * 随手记 储存到日报
     *
     */
    fun importNotes(sheet: Sheet) {
        // One row can yield zero, one or two notes, collected into a single list for one insert.
        val summaries = mutableListOf<Note>()
        for (row in 1 until sheet.rows) {
            val diaryContent = sheet.getCell(0, row).contents
            val remark = sheet.getCell(1, row).contents
            // Parsed before the emptiness checks, so even a row with both text cells blank needs a
            // numeric column 3.
            val dateInt = sheet.getCell(3, row).contents.toInt()
            // Column 0 text becomes a type 1 note and column 1 text a type 2 note, both sharing
            // the stamp from column 3; for example, a row with only a remark yields one type 2
            // note.
            if (diaryContent.isNullOrEmpty().not()) {
                val summary = Note().apply {
                    localId = AppUtils.newLocalId()
                    type = (1)
                    stamp = dateInt
                    content = (diaryContent)
                    dataStatus = (2)
                    userId = (session.currentUser?.uuid)
                    createTime = (DateUtils.now())
                    updateTime = (createTime)
                }
                summaries.add(summary)
            }
            // Checked independently of the first cell, so a row filling both columns produces two
            // notes with the same stamp.
            if (remark.isNullOrEmpty().not()) {
                val diary = Note().apply {
                    localId = AppUtils.newLocalId()
                    type = (2)
                    stamp = dateInt
                    content = (remark)
                    dataStatus = (2)
                    userId = (session.currentUser?.uuid)
                    createTime = (DateUtils.now())
                    updateTime = (createTime)
                }
                summaries.add(diary)
            }
        }
        SummaryDBHelper.pureInsert(summaries)
    }

    /**
     * Columns 0–22 are all required; numbers at 1–5, 8–9, 11–13, 16 and the rest stored as text.
     */
    fun importPlanBeans(sheet: Sheet) {
        val inits = mutableListOf<Plan>()
        for (row in 1 until sheet.rows) {
            val data = Plan()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.dataStatus = (sheet.getCell(3, row).contents.toInt())
            data.startTime = (sheet.getCell(4, row).contents.toLong())
            data.endTime = (sheet.getCell(5, row).contents.toLong())
            data.colorArgb = (sheet.getCell(6, row).contents)
            data.title = (sheet.getCell(7, row).contents)
            data.sort = (sheet.getCell(8, row).contents.toLong())
            data.status = (sheet.getCell(9, row).contents.toInt())
            data.unit = (sheet.getCell(10, row).contents)
            data.total = (sheet.getCell(11, row).contents.toDouble())
            data.startCount = (sheet.getCell(12, row).contents.toDouble())
            data.planType = (sheet.getCell(13, row).contents.toInt())
            data.bindId = (sheet.getCell(14, row).contents)
            data.cycleJson = (sheet.getCell(15, row).contents)
            data.punchType = (sheet.getCell(16, row).contents.toInt())
            data.punchJson = (sheet.getCell(17, row).contents)
            data.rewardJson = (sheet.getCell(18, row).contents)
            data.filterIds = (sheet.getCell(19, row).contents)
            data.remark = (sheet.getCell(20, row).contents)
            data.imgPath = (sheet.getCell(21, row).contents)
            data.groupId = (sheet.getCell(22, row).contents)
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) PlanDBHelper.pureInsert(inits)
    }

    /**
     * Columns 0–9 are required; punchCount is a double and punchStamp an int, while planId and
     * bindId are stored as text.
     */
    fun importPunches(sheet: Sheet) {
        val inits = mutableListOf<Punch>()
        for (row in 1 until sheet.rows) {
            val data = Punch()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.dataStatus = (sheet.getCell(3, row).contents.toInt())
            data.punchCount = (sheet.getCell(4, row).contents.toDouble())
            data.punchTime = (sheet.getCell(5, row).contents.toLong())
            data.planId = (sheet.getCell(6, row).contents)
            data.bindType = (sheet.getCell(7, row).contents.toInt())
            data.bindId = (sheet.getCell(8, row).contents)
            data.punchStamp = (sheet.getCell(9, row).contents.toInt())
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) PlanPunchDBHelper.pureInsert(inits)
    }

    /**
     * Reads the format importNotes does not: each row carries its own id, type and stamp rather
     * than generated ones.
     */
    fun importSummaries(sheet: Sheet) {
        val inits = mutableListOf<Note>()
        for (row in 1 until sheet.rows) {
            val data = Note()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            // Overwritten by the session user further down, so the sheet's value is never stored.
            data.userId = (sheet.getCell(3, row).contents)
            data.dataStatus = (sheet.getCell(4, row).contents.toInt())
            data.type = (sheet.getCell(5, row).contents.toInt())
            data.stamp = (sheet.getCell(6, row).contents.toInt())
            data.title = (sheet.getCell(7, row).contents.toString())
            data.content = (sheet.getCell(8, row).contents.toString())
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) SummaryDBHelper.pureInsert(inits)
    }

    /**
     * Columns 0–15 are required; columns 16–19 are each read in their own try so a sheet with
     * fewer columns still imports.
     */
    fun importTasks(sheet: Sheet) {
        val inits = mutableListOf<Task>()
        for (row in 1 until sheet.rows) {
            val data = Task()
            data.localId = (sheet.getCell(0, row).contents)
            data.createTime = (sheet.getCell(1, row).contents.toLong())
            data.updateTime = (sheet.getCell(2, row).contents.toLong())
            data.userId = (sheet.getCell(3, row).contents)
            data.dataStatus = (sheet.getCell(4, row).contents.toInt())
            data.localParentId = (sheet.getCell(5, row).contents)
            data.tags = (sheet.getCell(6, row).contents)
            data.title = (sheet.getCell(7, row).contents)
            data.remark = (sheet.getCell(8, row).contents)
            data.importance = (sheet.getCell(9, row).contents.toInt())
            data.type = (sheet.getCell(10, row).contents.toInt())
            data.status = (sheet.getCell(11, row).contents.toInt())
            data.repeatRule = (sheet.getCell(12, row).contents)
            data.startTime = (sheet.getCell(13, row).contents.toLong())
            data.endTime = (sheet.getCell(14, row).contents.toLong())
            data.remindTime = (sheet.getCell(15, row).contents.toLong())
            // Each optional column has its own catch, so a failure at column 16 does not stop
            // columns 17–19 from being read.
            try {
                data.overTime = sheet.getCell(16, row).contents.toLong()
            }catch (e:Exception){

            }
            try {
                data.sort = sheet.getCell(17, row).contents.toLong()
            }catch (e:Exception){

            }
            try {
                data.groupName = sheet.getCell(18, row).contents
            }catch (e:Exception){

            }
            try {
                data.public1 = sheet.getCell(19, row).contents
            }catch (e:Exception){

            }
            // Replaces the column 3 user id read earlier, as in the other sheet importers.
            data.userId = session.currentUser?.uuid
            inits.add(data)
        }
        if (!validateOnly) TaskDBHelper.pureInsert(inits)
    }
}
