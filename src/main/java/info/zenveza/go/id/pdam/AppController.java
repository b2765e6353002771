/*
 * Opens the greenDAO database named pencatatan-db once at startup through MySQLiteOpenHelper and
 * keeps one DaoSession that other code fetches with getDaoSession.
 */
package info.zenveza.go.id.pdam;

import android.app.Application;

import info.zenveza.go.id.pdam.database.DaoMaster;
import info.zenveza.go.id.pdam.database.DaoSession;
import info.zenveza.go.id.pdam.database.MySQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;

public class AppController extends Application {

    public static final boolean ENCRYPTED = true;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "pencatatan-db", null);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

    /**
     * Returns null if called before onCreate has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

}
