// Stand-in for the BaseRecyclerViewAdapterHelper library's BaseQuickAdapter: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows come from one layout, bound by convert(). After the rows come, as extra view types, either
 * the empty view (when there is no data) or the load-more footer.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_LOAD_MORE = 0x222;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the rows (null means none) and starts load-more afresh.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * The view is shown in place of the rows while the data list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * Turning it on again starts from the idle footer; setting the same value changes nothing.
     */
    public void setEnableLoadMore(boolean enable) {
        if (enable == mLoadMoreEnable) {
            return;
        }
        mLoadMoreEnable = enable;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * The requested page has arrived; the footer asks for the next one when it shows again.
     */
    public void loadMoreComplete() {
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages: the footer says so, or is removed when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /**
     * The footer offers a retry; tapping it requests the page again.
     */
    public void loadMoreFail() {
        mLoadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    private boolean hasLoadMoreFooter() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadMoreStatus == STATUS_END && mLoadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyLayout != null ? 1 : 0;
        }
        return mData.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            if (mEmptyLayout.getParent() != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            return (K) new BaseViewHolder(mEmptyLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        mLoadMoreStatus = STATUS_LOADING;
                        ((TextView) v).setText("正在加载中...");
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        // The app's adapters all use BaseViewHolder itself as K.
        return (K) new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            convert(holder, mData.get(position));
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView footer = (TextView) holder.itemView;
            if (mLoadMoreStatus == STATUS_DEFAULT) {
                // The footer coming into view asks for the next page, once until it is answered.
                mLoadMoreStatus = STATUS_LOADING;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadMoreStatus == STATUS_LOADING && hasLoadMoreFooter()) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            if (mLoadMoreStatus == STATUS_FAIL) {
                footer.setText("加载失败，请点我重试");
            } else if (mLoadMoreStatus == STATUS_END) {
                footer.setText("没有更多数据");
            } else {
                footer.setText("正在加载中...");
            }
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
