/*
 * Gives one unit of work its own set of DAOs over a shared Database. The constructor copies each
 * DaoConfig from the map filled by DaoMaster, sets an identity scope on the copy, builds the DAO
 * with this session, and registers it under its entity class. Only the History and Pencatatan DAOs
 * have getters; the other seven are reached through the entity-based methods of
 * AbstractDaoSession.
 */
package info.zenveza.go.id.pdam.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a clone private to this session, so its identity scope is not
     * shared with other sessions.
     */
    private final DaoConfig gunaPersilDaoConfig;
    private final DaoConfig hasilSurveyDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig jalanDaoConfig;
    private final DaoConfig jenisPekerjaanDaoConfig;
    private final DaoConfig pencatatanDaoConfig;
    private final DaoConfig petugasPemasanganDaoConfig;
    private final DaoConfig pipaDaoConfig;
    private final DaoConfig ukuranMeterDaoConfig;

    /**
     * DAO instances live as long as the session and are never replaced after the constructor.
     */
    private final GunaPersilDao gunaPersilDao;
    private final HasilSurveyDao hasilSurveyDao;
    private final HistoryDao historyDao;
    private final JalanDao jalanDao;
    private final JenisPekerjaanDao jenisPekerjaanDao;
    private final PencatatanDao pencatatanDao;
    private final PetugasPemasanganDao petugasPemasanganDao;
    private final PipaDao pipaDao;
    private final UkuranMeterDao ukuranMeterDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's copy and leaves
        // DaoMaster's shared map unchanged for later sessions, so two sessions never hand out each
        // other's cached entities.
        gunaPersilDaoConfig = daoConfigMap.get(GunaPersilDao.class).clone();
        gunaPersilDaoConfig.initIdentityScope(type);

        hasilSurveyDaoConfig = daoConfigMap.get(HasilSurveyDao.class).clone();
        hasilSurveyDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        jalanDaoConfig = daoConfigMap.get(JalanDao.class).clone();
        jalanDaoConfig.initIdentityScope(type);

        jenisPekerjaanDaoConfig = daoConfigMap.get(JenisPekerjaanDao.class).clone();
        jenisPekerjaanDaoConfig.initIdentityScope(type);

        pencatatanDaoConfig = daoConfigMap.get(PencatatanDao.class).clone();
        pencatatanDaoConfig.initIdentityScope(type);

        petugasPemasanganDaoConfig = daoConfigMap.get(PetugasPemasanganDao.class).clone();
        petugasPemasanganDaoConfig.initIdentityScope(type);

        pipaDaoConfig = daoConfigMap.get(PipaDao.class).clone();
        pipaDaoConfig.initIdentityScope(type);

        ukuranMeterDaoConfig = daoConfigMap.get(UkuranMeterDao.class).clone();
        ukuranMeterDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session as
        // its owner.
        gunaPersilDao = new GunaPersilDao(gunaPersilDaoConfig, this);
        hasilSurveyDao = new HasilSurveyDao(hasilSurveyDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        jalanDao = new JalanDao(jalanDaoConfig, this);
        jenisPekerjaanDao = new JenisPekerjaanDao(jenisPekerjaanDaoConfig, this);
        pencatatanDao = new PencatatanDao(pencatatanDaoConfig, this);
        petugasPemasanganDao = new PetugasPemasanganDao(petugasPemasanganDaoConfig, this);
        pipaDao = new PipaDao(pipaDaoConfig, this);
        ukuranMeterDao = new UkuranMeterDao(ukuranMeterDaoConfig, this);

        // registerDao maps the entity class to its DAO, so AbstractDaoSession methods such as
        // insert, update or load can find the DAO from the class of the entity passed in.
        registerDao(GunaPersil.class, gunaPersilDao);
        registerDao(HasilSurvey.class, hasilSurveyDao);
        registerDao(History.class, historyDao);
        registerDao(Jalan.class, jalanDao);
        registerDao(JenisPekerjaan.class, jenisPekerjaanDao);
        registerDao(Pencatatan.class, pencatatanDao);
        registerDao(PetugasPemasangan.class, petugasPemasanganDao);
        registerDao(Pipa.class, pipaDao);
        registerDao(UkuranMeter.class, ukuranMeterDao);
    }

    /**
     * Returns the same instance for the whole life of the session; entities it caches are shared
     * only with code using this session.
     */
    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public PencatatanDao getPencatatanDao() {
        return pencatatanDao;
    }

}
