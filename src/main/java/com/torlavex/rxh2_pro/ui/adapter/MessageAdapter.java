/*
 * Binds each message to a row, grouping rows by group time and showing a date header only on the
 * first row of each group. convert gets the row's group key from getSectionForPosition and that
 * key's first index from getPositionForSection, and shows the header when the two match. A read
 * label appears when isRead equals 1.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.MessageBean;
import com.torlavex.rxh2_pro.utils.DateUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {


        // If rows 0 to 2 share one group time and row 3 has another, rows 0 and 3 show the header
        // and rows 1 and 2 hide it.
        long section = getSectionForPosition(helper.getLayoutPosition());
        int sectionPosition = getPositionForSection(section);
        if (helper.getLayoutPosition() == sectionPosition) {
            helper.setText(R.id.tv_time,item.getGroupTime());
            helper.setVisible(R.id.tv_time, true);
        } else {
            helper.setVisible(R.id.tv_time, false);
        }

        helper.setText(R.id.message_title_tv, item.getTitle());
        helper.setText(R.id.message_content_tv, item.getContent());
        helper.setText(R.id.message_time_tv, item.getPushTime());
        if (item.getIsRead() == 1) {
            // 已读
            helper.setVisible(R.id.read_state_tv, true);
        } else {
            // 未读
            helper.setVisible(R.id.read_state_tv, false);
        }
    }

    public long getSectionForPosition(int position) {
        return DateUtils.stringToLong(getData().get(position).getGroupTime());
    }

    //若当前是A，则会返回A第一次出现在集合中的位置
    public int getPositionForSection(long section) {
        // The scan starts at index 0 and returns on the first match, so the earliest row of a
        // group wins; -1 comes back only when no row's group time converts to the requested value.
        for (int i = 0; i < getItemCount(); i++) {
            String groupTime = getData().get(i).getGroupTime();
            long itemSection = DateUtils.stringToLong(groupTime);
            if (itemSection == section) {
                return i;
            }
        }

        return -1;
    }


}
