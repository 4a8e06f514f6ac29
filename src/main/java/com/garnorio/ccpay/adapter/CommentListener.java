package com.garnorio.ccpay.adapter;

/**
 * Told when the comment list's sort header is tapped.
 */
public interface CommentListener {

    /**
     * "floor_desc" for time order, "" for the default floor order.
     */
    void onSortChanged(String sortType);
}
