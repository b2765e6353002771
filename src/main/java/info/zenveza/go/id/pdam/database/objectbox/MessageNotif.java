/*
 * ObjectBox entity for a notification message; the store reads and writes its public fields
 * directly, and put writes the assigned key back into id.
 */
package info.zenveza.go.id.pdam.database.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class MessageNotif {

    @Id
    public long id;
    public String body;
    public String title;
    public boolean isRead;
    public String tipe;
    public String param;
    public Date waktu;

    public MessageNotif() {
    }
}
