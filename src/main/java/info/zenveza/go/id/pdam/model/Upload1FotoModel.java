/*
 * Mutable card state: the title is fixed, setmUri swaps the whole URI list, and getmUri returns
 * the stored list itself, which callers may change in place.
 */
package info.zenveza.go.id.pdam.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One document card of the PSB upload grid: its title and the picked photo URIs (empty until a
 * photo is picked). getTitle and getmUri are what Upload1FotoAdapter shows.
 */
public class Upload1FotoModel {
    private String title;
    private List<Uri> mUri;

    public Upload1FotoModel(String title) {
        // Gives each card its own empty ArrayList, so getmUri is never null for cards built this
        // way.
        this(title, new ArrayList<>());
    }

    public Upload1FotoModel(String title, List<Uri> mUri) {
        this.title = title;
        this.mUri = mUri;
    }

    public String getTitle() {
        return title;
    }

    public List<Uri> getmUri() {
        return mUri;
    }

    public void setmUri(List<Uri> mUri) {
        this.mUri = mUri;
    }
}
