package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the SDK's list adapters: rows are made by {@link #newView} and filled by
 * {@link #bindView}. Set as the list's scroll listener, it tells rows whether a fling is on.
 */
public abstract class BaseListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    protected Context mContext;
    protected List mList;
    /**
     * True while the list moves; rows then skip slow work such as thumbnail requests.
     */
    protected boolean mScrolling;

    public BaseListAdapter(Context context, List list) {
        mContext = context;
        mList = list;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow positions and are not stable when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and newView runs only when there is none, so bindView
        // must reset every part of the row.
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(mContext, position, view);
        return view;
    }

    public abstract View newView(Context context, int position, View parent);

    public abstract void bindView(Context context, int position, View view);

    /**
     * Called when the list goes away; subclasses drop their listeners after this.
     */
    public void release() {
        mScrolling = false;
    }

    /**
     * Clears a selected row; answers whether there was one.
     */
    public boolean clearSelection() {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both count as moving; only idle clears the flag.
        mScrolling = scrollState != SCROLL_STATE_IDLE;
        // Rows skipped during a fling get their slow work once the list is at rest.
        if (!mScrolling) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
