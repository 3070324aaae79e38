/*
 * Infinite-scroll listener for a list laid out by a LinearLayoutManager. It fires onLoadMore when
 * a downward scroll reaches the last item, then waits until the item count grows before it can
 * fire again. Subclasses implement onLoadMore, which receives a page number counting up from 1.
 */
package com.jalravio.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多：滑到最后一条时回调 onLoadMore，条目数增加后才会再次回调
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager linearLayoutManager;
    public int currentPage = 0;
    public int previousTotal = 0;
    /**
     * Starts true, so the first scroll only records the current item count as previousTotal before
     * any load can fire.
     */
    public boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = linearLayoutManager.getItemCount();
        // Growth of the item count past previousTotal is taken as the end of the last load.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Only downward scrolls that reach the last item fire; with 20 items, that means last
        // visible position 19. If a load adds no items, loading stays true and no further call
        // comes.
        if (!loading && dy > 0 && linearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
