// Stand-in for SwipeRecyclerView (members under the obfuscated names of the app's build): a RecyclerView
// with footer views after the adapter's items, and load-more: when the list is scrolled to its end it asks
// the listener for more and shows the state on its LoadMoreView.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeRecyclerView extends RecyclerView {
    /** Asked for the next page. */
    public interface Ou3bfOu39fO_2 {
        void ΟΟoΟ0();
    }

    /** Shows the load-more state at the end of the list. */
    public interface LoadMoreView {
        void onLoading();

        void onLoadFinish(boolean dataEmpty, boolean hasMore);

        void onLoadError(int errorCode, String errorMessage);
    }

    private final List<View> footers = new ArrayList<>();
    private Adapter<?> userAdapter;
    private LoadMoreView loadMoreView;
    private Ou3bfOu39fO_2 loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) loadMore();
            }
        });
    }

    private void loadMore() {
        if (loading || !hasMore || loadMoreListener == null) return;
        loading = true;
        if (loadMoreView != null) loadMoreView.onLoading();
        loadMoreListener.ΟΟoΟ0();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        userAdapter = adapter;
        super.setAdapter(footers.isEmpty() || adapter == null ? adapter : new ConcatAdapter(adapter, new FooterAdapter()));
    }

    /** Adds a view after the items. */
    public void oΟΟΟΟ(View view) {
        footers.add(view);
        if (userAdapter != null) setAdapter(userAdapter);
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setLoadMoreListener(Ou3bfOu39fO_2 listener) {
        loadMoreListener = listener;
    }

    /** A page has come: whether it was empty and whether more follow. */
    public void ΟoΟΟo(boolean dataEmpty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) loadMoreView.onLoadFinish(dataEmpty, hasMore);
    }

    /** Loading a page failed. */
    public void οOοοO(int errorCode, String errorMessage) {
        loading = false;
        if (loadMoreView != null) loadMoreView.onLoadError(errorCode, errorMessage);
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View footer = footers.get(viewType);
            if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return footers.size();
        }
    }
}
