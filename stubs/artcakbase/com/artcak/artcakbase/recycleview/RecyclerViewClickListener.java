// Stand-in for com.artcak.artcakbase.recycleview.RecyclerViewClickListener (the artcakbase
// helper library, not served here). Implemented by KeluhanActivity and
// PemasanganDataBerkasActivity; called by RecyclerViewTouchListener with the tapped row view and
// its adapter position.
package com.artcak.artcakbase.recycleview;

import android.view.View;

public interface RecyclerViewClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
