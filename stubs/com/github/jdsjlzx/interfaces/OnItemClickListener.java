// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
