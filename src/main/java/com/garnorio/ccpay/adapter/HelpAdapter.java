/*
 * Shows help entries as rows, each with a title and a body assembled from the entry's sections.
 * bindView caches the row's views in a HelpViewHolder stored as the view tag. It then builds one
 * styled text from every section, with titles set larger on their own lines and bodies reflowed by
 * formatText. Finally it attaches a HelpItemClickListener that receives the holder.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.HelpItem;
import com.garnorio.ccpay.bean.HelpSection;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

public class HelpAdapter extends BaseListAdapter {


    public HelpAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View newView(Context context, int position, View parent) {
        return ViewInflater.inflate(context, R.layout.lion_layout_help_item);
    }

    @Override
    public void bindView(Context context, int position, View view) {
        HelpItem itemBean = (HelpItem) mList.get(position);

        HelpViewHolder viewHolder = null;

        // The holder is created once per inflated view and kept as its tag, so a recycled row
        // skips the findViewById lookups.
        if (view.getTag() == null) {
            viewHolder = new HelpViewHolder(this);
            view.setTag(viewHolder);
            viewHolder.title = (TextView) view.findViewById(R.id.lion_layout_title_help);
            viewHolder.content = (TextView) view.findViewById(R.id.lion_layout_content_help);
            viewHolder.divider = view.findViewById(R.id.lion_layout_line_help);
            viewHolder.arrow = (ImageView) view.findViewById(R.id.lion_layout_arrow_help);
        } else {
            viewHolder = (HelpViewHolder) view.getTag();
        }

        // 设置标题
        viewHolder.title.setText(itemBean.title);
        // 设置内容
        List<HelpSection> sections = itemBean.sections;
        // A section title is wrapped in newlines and sized 14dp; the true flag makes the size
        // density-independent. A section whose title or content is empty adds nothing for that
        // part.
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        for (HelpSection helpSection : sections) {
            // 设置内容主题
            if (!TextUtils.isEmpty(helpSection.title)) {
                contentBuilder.append("\n");
                SpannableString spannableString = new SpannableString(helpSection.title);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.append(spannableString);
                contentBuilder.append("\n");
            }
            // 设置内容
            if (!TextUtils.isEmpty(helpSection.content)) {
                // 整理内容的换行
                String content = formatText(helpSection.content);
                contentBuilder.append(content);
            }
        }
        viewHolder.content.setText(contentBuilder);

        // 设置点击事件
        view.setOnClickListener(new HelpItemClickListener(this, viewHolder));
    }

    /**
     * Reflows text so that each non-blank line becomes a paragraph followed by a blank line, after
     * one leading newline. For example, "a\n\n b\n" splits into "a", "" and " b". The empty part
     * is skipped, giving "\na\n\n b\n\n", and the final trim leaves "\na\n\n b\n". Lines of only
     * whitespace are dropped, but kept lines keep their leading spaces.
     */
    private String formatText(String text) {
        String[] split = text.split("\n");
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n");
        for (String s : split) {
            if (TextUtils.isEmpty(s) || s.trim().length() == 0) continue;
            buffer.append(s);
            buffer.append("\n\n");
        }
        // This removes the last newline so the result ends with a single line break. An all-blank
        // input leaves just "\n" (length 1), which is returned unchanged.
        if (buffer.length() > 1)
            buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }
}
