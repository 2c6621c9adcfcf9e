/*
 * Holds one DAO per table for a single greenDAO session, built from the configurations DaoMaster
 * registered. The constructor clones each DaoConfig, gives the clone an identity scope of the
 * requested type, and builds a DAO on it. It then registers that DAO under an entity class, so
 * AbstractDaoSession's generic calls can find it by entity type. The scopes live on the clones, so
 * each session has its own entity caches, and clear empties them. The getters return the same DAO
 * instances for the whole life of the session.
 */
package me.selvinix.solitude.data.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Category;
import app.model.ChartConfig;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Note;
import app.model.Plan;
import app.model.Punch;
import app.model.Tag2;
import app.model.Task;
import app.model.TaskBean;
import app.model.WidgetBean;

/**
 * 可以进行基本的持久化或查询操作
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoMaster configurations; each one carries this session's identity
     * scope and is used only by the DAO built from it.
     */
    private final DaoConfig actionChainDaoConfig;
    private final DaoConfig actionFolderDaoConfig;
    private final DaoConfig analysisDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig eventTagDaoConfig;
    private final DaoConfig eventTypeDaoConfig;
    private final DaoConfig nfcTagDaoConfig;
    private final DaoConfig planBeanDaoConfig;
    private final DaoConfig planPunchDaoConfig;
    private final DaoConfig summaryDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig widgetBeanDaoConfig;


    /**
     * Built once in the constructor and returned by the getters, so every caller of this session
     * works through the same DAO and cache.
     */
    private final ActionChainDao actionChainDao;
    private final ActionFolderDao actionFolderDao;
    private final AnalysisDao analysisDao;
    private final EventDao eventDao;
    private final EventTagDao eventTagDao;
    private final EventTypeDao eventTypeDao;
    private final NfcTagDao nfcTagDao;
    private final PlanBeanDao planBeanDao;
    private final PlanPunchDao planPunchDao;
    private final SummaryDao summaryDao;
    private final TaskDao taskDao;
    private final WidgetBeanDao widgetBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's copy, leaving the
        // master map's config free for other sessions. get returns null for a DAO class DaoMaster
        // did not register, so clone would throw.
        actionChainDaoConfig = daoConfigMap.get(ActionChainDao.class).clone();
        // type selects the kind of cache. With IdentityScopeType.Session, loading the same key
        // twice in this session returns the same object.
        actionChainDaoConfig.initIdentityScope(type);

        actionFolderDaoConfig = daoConfigMap.get(ActionFolderDao.class).clone();
        actionFolderDaoConfig.initIdentityScope(type);

        analysisDaoConfig = daoConfigMap.get(AnalysisDao.class).clone();
        analysisDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        eventTagDaoConfig = daoConfigMap.get(EventTagDao.class).clone();
        eventTagDaoConfig.initIdentityScope(type);

        eventTypeDaoConfig = daoConfigMap.get(EventTypeDao.class).clone();
        eventTypeDaoConfig.initIdentityScope(type);

        nfcTagDaoConfig = daoConfigMap.get(NfcTagDao.class).clone();
        nfcTagDaoConfig.initIdentityScope(type);

        planBeanDaoConfig = daoConfigMap.get(PlanBeanDao.class).clone();
        planBeanDaoConfig.initIdentityScope(type);

        planPunchDaoConfig = daoConfigMap.get(PlanPunchDao.class).clone();
        planPunchDaoConfig.initIdentityScope(type);

        summaryDaoConfig = daoConfigMap.get(SummaryDao.class).clone();
        summaryDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        widgetBeanDaoConfig = daoConfigMap.get(WidgetBeanDao.class).clone();
        widgetBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope; passing this ties each DAO to the
        // session.
        actionChainDao = new ActionChainDao(actionChainDaoConfig, this);
        actionFolderDao = new ActionFolderDao(actionFolderDaoConfig, this);
        analysisDao = new AnalysisDao(analysisDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        eventTagDao = new EventTagDao(eventTagDaoConfig, this);
        eventTypeDao = new EventTypeDao(eventTypeDaoConfig, this);
        nfcTagDao = new NfcTagDao(nfcTagDaoConfig, this);
        planBeanDao = new PlanBeanDao(planBeanDaoConfig, this);
        planPunchDao = new PlanPunchDao(planPunchDaoConfig, this);
        summaryDao = new SummaryDao(summaryDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        widgetBeanDao = new WidgetBeanDao(widgetBeanDaoConfig, this);

        // The keys are entity classes, not DAO classes. For example, ChartConfig maps to
        // analysisDao, so a session-level insert of a ChartConfig writes to the ANALYSIS table.
        registerDao(TaskBean.class, actionChainDao);
        registerDao(Category.class, actionFolderDao);
        registerDao(ChartConfig.class, analysisDao);
        registerDao(Event.class, eventDao);
        registerDao(EventType.class, eventTagDao);
        registerDao(EventTypeItem.class, eventTypeDao);
        registerDao(Tag2.class, nfcTagDao);
        registerDao(Plan.class, planBeanDao);
        registerDao(Punch.class, planPunchDao);
        registerDao(Note.class, summaryDao);
        registerDao(Task.class, taskDao);
        registerDao(WidgetBean.class, widgetBeanDao);
    }
    
    /**
     * Empties the entity caches of all twelve configs, so later loads build objects from fresh
     * rows; objects already handed out are no longer returned from the cache.
     */
    public void clear() {
        actionChainDaoConfig.clearIdentityScope();
        actionFolderDaoConfig.clearIdentityScope();
        analysisDaoConfig.clearIdentityScope();
        eventDaoConfig.clearIdentityScope();
        eventTagDaoConfig.clearIdentityScope();
        eventTypeDaoConfig.clearIdentityScope();
        nfcTagDaoConfig.clearIdentityScope();
        planBeanDaoConfig.clearIdentityScope();
        planPunchDaoConfig.clearIdentityScope();
        summaryDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        widgetBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the session's single instance; no new DAO is made per call.
     */
    public ActionChainDao getActionChainDao() {
        return actionChainDao;
    }

    public ActionFolderDao getActionFolderDao() {
        return actionFolderDao;
    }

    public AnalysisDao getAnalysisDao() {
        return analysisDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public EventTagDao getEventTagDao() {
        return eventTagDao;
    }

    public EventTypeDao getEventTypeDao() {
        return eventTypeDao;
    }

    public NfcTagDao getNfcTagDao() {
        return nfcTagDao;
    }

    public PlanBeanDao getPlanBeanDao() {
        return planBeanDao;
    }

    public PlanPunchDao getPlanPunchDao() {
        return planPunchDao;
    }

    public SummaryDao getSummaryDao() {
        return summaryDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public WidgetBeanDao getWidgetBeanDao() {
        return widgetBeanDao;
    }

}
