package io.bravitra.starfish.logic.model.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Each session owns its own identity caches and its own DAO instances, built from the master's
 * shared configurations.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig organizationDaoConfig;
    private final DaoConfig timeStampDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig memberDaoConfig;
    private final DaoConfig departmentMemberDaoConfig;
    private final DaoConfig discussionGroupDaoConfig;
    private final DaoConfig discussionGroupMemberDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig adminDaoConfig;
    private final DaoConfig departmentAdminDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig conversationMessageDaoConfig;
    private final DaoConfig readFeedbackDaoConfig;
    private final DaoConfig feedbackMsgDaoConfig;
    private final DaoConfig appAccountDaoConfig;
    private final DaoConfig ownerDaoConfig;
    private final DaoConfig uploadFileDaoConfig;

    private final OrganizationDao organizationDao;
    private final DepartmentDao departmentDao;
    private final MemberDao memberDao;
    private final DepartmentMemberDao departmentMemberDao;
    private final DiscussionGroupDao discussionGroupDao;
    private final DiscussionGroupMemberDao discussionGroupMemberDao;
    private final UserDao userDao;
    private final AdminDao adminDao;
    private final DepartmentAdminDao departmentAdminDao;
    private final ConversationDao conversationDao;
    private final ConversationMessageDao conversationMessageDao;
    private final ReadFeedbackDao readFeedbackDao;
    private final FeedbackMsgDao feedbackMsgDao;
    private final AppAccountDao appAccountDao;
    private final TimeStampDao timeStampDao;
    private final OwnerDao ownerDao;
    private final UploadFileDao uploadFileDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The configuration is cloned before initIdentityScope so each session gets its own cache.
        // The master's shared config stays untouched for later sessions. Every DAO class here must
        // already be registered in DaoMaster, or get() returns null and the clone call fails.
        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        memberDaoConfig = daoConfigMap.get(MemberDao.class).clone();
        memberDaoConfig.initIdentityScope(type);

        departmentMemberDaoConfig = daoConfigMap.get(DepartmentMemberDao.class).clone();
        departmentMemberDaoConfig.initIdentityScope(type);

        discussionGroupDaoConfig = daoConfigMap.get(DiscussionGroupDao.class).clone();
        discussionGroupDaoConfig.initIdentityScope(type);

        discussionGroupMemberDaoConfig = daoConfigMap.get(DiscussionGroupMemberDao.class).clone();
        discussionGroupMemberDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        adminDaoConfig = daoConfigMap.get(AdminDao.class).clone();
        adminDaoConfig.initIdentityScope(type);

        departmentAdminDaoConfig = daoConfigMap.get(DepartmentAdminDao.class).clone();
        departmentAdminDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        conversationMessageDaoConfig = daoConfigMap.get(ConversationMessageDao.class).clone();
        conversationMessageDaoConfig.initIdentityScope(type);

        readFeedbackDaoConfig = daoConfigMap.get(ReadFeedbackDao.class).clone();
        readFeedbackDaoConfig.initIdentityScope(type);

        feedbackMsgDaoConfig = daoConfigMap.get(FeedbackMsgDao.class).clone();
        feedbackMsgDaoConfig.initIdentityScope(type);

        appAccountDaoConfig = daoConfigMap.get(AppAccountDao.class).clone();
        appAccountDaoConfig.initIdentityScope(type);

        ownerDaoConfig = daoConfigMap.get(OwnerDao.class).clone();
        ownerDaoConfig.initIdentityScope(type);

        uploadFileDaoConfig = daoConfigMap.get(UploadFileDao.class).clone();
        uploadFileDaoConfig.initIdentityScope(type);

        timeStampDaoConfig = daoConfigMap.get(TimeStampDao.class).clone();
        timeStampDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // reads its scope from the config it is given.
        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        memberDao = new MemberDao(memberDaoConfig, this);
        departmentMemberDao = new DepartmentMemberDao(departmentMemberDaoConfig, this);
        discussionGroupDao = new DiscussionGroupDao(discussionGroupDaoConfig, this);
        discussionGroupMemberDao = new DiscussionGroupMemberDao(discussionGroupMemberDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        adminDao = new AdminDao(adminDaoConfig, this);
        departmentAdminDao = new DepartmentAdminDao(departmentAdminDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        conversationMessageDao = new ConversationMessageDao(conversationMessageDaoConfig, this);
        readFeedbackDao = new ReadFeedbackDao(readFeedbackDaoConfig, this);
        feedbackMsgDao = new FeedbackMsgDao(feedbackMsgDaoConfig, this);
        appAccountDao = new AppAccountDao(appAccountDaoConfig, this);
        ownerDao = new OwnerDao(ownerDaoConfig, this);
        uploadFileDao = new UploadFileDao(uploadFileDaoConfig, this);
        timeStampDao = new TimeStampDao(timeStampDaoConfig, this);

        // This maps entity classes to DAOs, which lets the session's generic entity operations
        // find the right DAO for an object.
        registerDao(Organization.class, organizationDao);
        registerDao(Department.class, departmentDao);
        registerDao(Member.class, memberDao);
        registerDao(DepartmentMember.class, departmentMemberDao);
        registerDao(DiscussionGroup.class, discussionGroupDao);
        registerDao(DiscussionGroupMember.class, discussionGroupMemberDao);
        registerDao(User.class, userDao);
        registerDao(Admin.class, adminDao);
        registerDao(DepartmentAdmin.class, departmentAdminDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(ConversationMessage.class, conversationMessageDao);
        registerDao(ReadFeedback.class, readFeedbackDao);
        registerDao(FeedbackMsg.class, feedbackMsgDao);
        registerDao(AppAccount.class, appAccountDao);
        registerDao(Owner.class, ownerDao);
        registerDao(UploadFile.class, uploadFileDao);
        registerDao(TimeStamp.class, timeStampDao);
    }
    
    /**
     * Only the cached objects are dropped; database rows stay. Entities loaded earlier stop being
     * shared with later loads of the same key.
     */
    public void clear() {
        organizationDaoConfig.getIdentityScope().clear();
        departmentDaoConfig.getIdentityScope().clear();
        memberDaoConfig.getIdentityScope().clear();
        departmentMemberDaoConfig.getIdentityScope().clear();
        discussionGroupDaoConfig.getIdentityScope().clear();
        discussionGroupMemberDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        adminDaoConfig.getIdentityScope().clear();
        departmentAdminDaoConfig.getIdentityScope().clear();
        conversationDaoConfig.getIdentityScope().clear();
        conversationMessageDaoConfig.getIdentityScope().clear();
        readFeedbackDaoConfig.getIdentityScope().clear();
        feedbackMsgDaoConfig.getIdentityScope().clear();
        appAccountDaoConfig.getIdentityScope().clear();
        ownerDaoConfig.getIdentityScope().clear();
        uploadFileDaoConfig.getIdentityScope().clear();
        timeStampDaoConfig.getIdentityScope().clear();
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public MemberDao getMemberDao() {
        return memberDao;
    }

    public DepartmentMemberDao getDepartmentMemberDao() {
        return departmentMemberDao;
    }

    public DiscussionGroupDao getDiscussionGroupDao() {
        return discussionGroupDao;
    }

    public DiscussionGroupMemberDao getDiscussionGroupMemberDao() {
        return discussionGroupMemberDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public AdminDao getAdminDao() {
        return adminDao;
    }

    public DepartmentAdminDao getDepartmentAdminDao() {
        return departmentAdminDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ConversationMessageDao getConversationMessageDao() {
        return conversationMessageDao;
    }

    public ReadFeedbackDao getReadFeedbackDao() {
        return readFeedbackDao;
    }

    public FeedbackMsgDao getFeedbackMsgDao() {
        return feedbackMsgDao;
    }

    public AppAccountDao getAppAccountDao() {
        return appAccountDao;
    }

    public OwnerDao getOwnerDao() {
        return ownerDao;
    }

    public UploadFileDao getUploadFileDao() {
        return uploadFileDao;
    }

    public TimeStampDao getTimeStampDao() {
        return timeStampDao;
    }

}
