/*
 * Handles taps in the messages list by opening whatever the tapped message's type selects. If that
 * message is still unread (status 0), it marks it read in memory, refreshes the adapter and
 * reports the message id through markRead.
 */
package com.sellevik.merchant.activities.mainpage;

final class MessageItemClickListener implements zrc.widget.ZrcListView.OnItemClickListener {

    private MessagesListActivity activity;

    MessageItemClickListener(MessagesListActivity messagesListActivity) {
        activity = messagesListActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Taps arriving before the messages list exists do nothing.
        if (activity.messages != null) {
            int type = activity.messages.get(position).type;
            //消息点击事件处理
            activity.openMessageTarget(type);
            //将未读变为已读
            if (activity.messages.get(position)
                    .status == 0) {
                activity.messages.get(position).setStatus(1);
                activity.adapter.notifyDataSetChanged();
                activity.markRead(activity.messages.get(
                        position).message_id);
            }
        }
    }
}
