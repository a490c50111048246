/*
 * Turns list scroll callbacks into show or hide calls. A change of first visible item decides by
 * direction, while scrolling within the same item compares the first child's top offset against a
 * pixel threshold. setListView must be called for the offset path to work.
 */
package com.melnykov.fab;

import android.widget.AbsListView;

abstract class FabScrollListener implements AbsListView.OnScrollListener {

    private int scrollThreshold;

    /**
     * True while the same item stays first.
     */
    private boolean isSameFirstItem(int firstVisibleItem) {
        return firstVisibleItem == lastFirstVisible;
    }

    private int scrollY;
    private int lastFirstVisible;
    private AbsListView listView;

    abstract void show();
    abstract void hide();

    /**
     * Returns 0 when no list or no child is attached, so the within-item delta stays 0 and only
     * item changes trigger calls.
     */
    private int getListScrollTop() {
        if (listView == null || listView.getChildAt(0) == null) {
            return 0;
        }
        return listView.getChildAt(0).getTop();
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isSameFirstItem(firstVisibleItem)) {
            final int newScrollY = getListScrollTop();
            // The test is strictly greater: with a threshold of 4, a top moving from -10 to -20
            // gives 10 and calls show, but a move of exactly 4 is ignored.
            boolean isSignificantDelta = Math.abs(scrollY - newScrollY) > scrollThreshold;
            if (isSignificantDelta) {
                if (scrollY > newScrollY) {
                    show();
                } else {
                    hide();
                }
            }
            scrollY = newScrollY;
        } else {
            if (firstVisibleItem > lastFirstVisible) {
                show();
            } else {
                hide();
            }
            scrollY = getListScrollTop();
            lastFirstVisible = firstVisibleItem;
        }
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

}
