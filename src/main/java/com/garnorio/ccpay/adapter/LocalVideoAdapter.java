/*
 * Shows local videos as rows with name, size and a thumbnail read from a cache file named by the
 * item's md5. Missing thumbnails are requested from the DownloadManager unless mScrolling is set.
 * At most one row, selectedPosition, shows its action menu. Separate click listeners for the row
 * body, thumbnail, post button and menu read the shared listener and selectedPosition at click
 * time; ItemClickListener changes the selection and clearSelection resets it.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.app.DownloadManager;
import com.garnorio.ccpay.bean.LocalVideo;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ImageUtils;
import com.garnorio.ccpay.utils.TextFormatter;
import com.garnorio.ccpay.utils.ViewInflater;

import java.io.File;
import java.util.List;

/**
 * 本地视频列表适配器
 *
 */
public class LocalVideoAdapter extends BaseListAdapter {

    /**
     * Read by each click listener at the moment of the click, so a null value makes those taps do
     * nothing.
     */
    LocalVideoListener listener;
    /**
     * The value -1 means no row is selected. Only the row at this position shows its menu and a
     * selected arrow.
     */
    int selectedPosition = -1;
    private DownloadManager downloader;

    public LocalVideoAdapter(Context context, List list, LocalVideoListener listener, DownloadManager downloader) {
        super(context, list);
        this.listener = listener;
        this.downloader = downloader;
    }

    @Override
    public View newView(Context context, int position, View parent) {
        return ViewInflater.inflate(mContext, R.layout.lion_activity_user_local_video_item);
    }

    @Override
    public void bindView(Context context, final int position, View view) {
        final LocalVideo item = (LocalVideo) mList.get(position);

        ImageView iconView = (ImageView) view.findViewById(R.id.lion_activity_user_local_video_item_icon);
        TextView nameView = (TextView) view.findViewById(R.id.lion_activity_user_local_video_item_name);
        TextView descView = (TextView) view.findViewById(R.id.lion_activity_user_local_video_item_desc);
        ImageView arrowView = (ImageView) view.findViewById(R.id.lion_activity_user_local_video_item_arrow);
        TextView postView = (TextView) view.findViewById(R.id.lion_activity_user_local_video_item_post);

        nameView.setText(TextFormatter.formatName(item.name));
        descView.setText(TextFormatter.formatSize(item.size));

        // 缩略图
        iconView.setTag(position);
        // These are set before the item is handed to requestThumbnail. Because views are recycled,
        // they are rewritten on every bind.
        item.iconView = iconView;
        item.position = position;

        File file = new File(mContext.getCacheDir(), item.md5);
        // A thumbnail is requested only when the cache file is absent and mScrolling is not set.
        // The image is displayed from the file path either way.
        if (!file.exists() && !mScrolling) {
            downloader.requestThumbnail(item);
        }

        Uri uri = Uri.fromFile(file);
        // Uri.fromFile percent-encodes the path, and decoding restores the plain path for the
        // image loader.
        String url = Uri.decode(uri.toString());
        ImageUtils.displayImage(url, iconView, ImageUtils.getDefaultOptions());

        // 设置菜单状态
        View menuView = view.findViewById(R.id.lion_activity_user_local_video_item_menu);
        // Every bind recomputes the menu visibility, so a recycled view never keeps another row's
        // open menu.
        menuView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        arrowView.setSelected(selectedPosition == position);

        // 切换菜单
        view.findViewById(R.id.lion_activity_user_local_video_item_content).setOnClickListener(new ItemClickListener(this, position));

        // 投稿
        postView.setOnClickListener(new PostClickListener(this, item));

        // 点击缩略图
        iconView.setOnClickListener(new IconClickListener(this, item));

        // 删除操作
        menuView.setOnClickListener(new MenuClickListener(this, item));
    }

    /**
     * 清除选中状态
     */
    @Override
    public boolean clearSelection() {
        // Returns true only when a selection existed, after redrawing; with nothing selected it
        // neither redraws nor changes state.
        if (selectedPosition != -1) {
            selectedPosition = -1;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
