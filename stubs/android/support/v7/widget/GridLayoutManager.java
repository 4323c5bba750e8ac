// Stand-in for the support library's GridLayoutManager (android.support.v7 is not served by any registry here):
// tells RecyclerView how many items stand in a row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
