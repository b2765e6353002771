/*
 * Holds four public string fields and has no behaviour.
 */
package info.zenveza.go.id.pdam.library;

public class FacebookFeedItem {
    public String id;
    public String title;
    public String tgl;
    public String isi;
}
