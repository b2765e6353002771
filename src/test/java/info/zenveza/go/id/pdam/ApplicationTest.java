package info.zenveza.go.id.pdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import info.zenveza.go.id.pdam.database.History;
import info.zenveza.go.id.pdam.database.HistoryDao;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import io.objectbox.Box;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsWithItsDaoSessionAndObjectBoxStore() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());

        HistoryDao historyDao = app.getDaoSession().getHistoryDao();
        History history = new History();
        history.setNama("Budi");
        long id = historyDao.insert(history);
        assertEquals("Budi", historyDao.load(id).getNama());

        Box<MessageNotif> box = ObjectBox.get().boxFor(MessageNotif.class);
        MessageNotif message = new MessageNotif();
        message.title = "Gangguan";
        box.put(message);
        List<MessageNotif> stored = box.query().build().find();
        assertEquals(message.id, stored.get(stored.size() - 1).id);
        assertEquals("Gangguan", stored.get(stored.size() - 1).title);
    }
}
