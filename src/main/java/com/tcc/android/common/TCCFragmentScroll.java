package com.tcc.android.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list screen loaded in pages: scrolling to the end of the list asks for the next one.
 *
 * @param <T> The result type of the fragment's task.
 */
public abstract class TCCFragmentScroll<T> extends TCCFragment<T> {

    /**
     * Called when the list is scrolled to its last row.
     */
    public abstract void onNext();

    /**
     * Loads the page that starts at offset.
     */
    public abstract void refresh(int offset, boolean forced);

    @Override
    public void refresh(boolean refreshing) {
        refresh(0, refreshing);
    }

    /**
     * Calls onNext when a downward scroll shows the list's last row.
     */
    public class TCCRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;

        public TCCRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                onNext();
            }
        }
    }
}
