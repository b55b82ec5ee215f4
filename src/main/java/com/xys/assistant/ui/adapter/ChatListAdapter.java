/*
 * An adapter for the chat list that shows each ChatItem as a text bubble. It uses one layout
 * holding both a left and a right bubble. Rows are inflated once, and their binding is recovered
 * from a ViewHolder tag on reuse. getView binds the item to obj, and setData picks the side from
 * msgFrom.
 */
package com.xys.assistant.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.databinding.ViewItemChatTxtBinding;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    public List<ChatItem> list;
    public Context context;


    public ChatListAdapter(Context mContext, List<ChatItem> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @Override
    public int getCount() {
        // list must be non-null, because the constructor stores it without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemChatTxtBinding itemBinding = null;
        if (null == convertView) {
            ViewHolder viewHolder = new ViewHolder();
            itemBinding = (ViewItemChatTxtBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_item_chat_txt, parent, false);
            View root = itemBinding.getRoot();
            viewHolder.setItemBinding(itemBinding);
            root.setTag(viewHolder);
            convertView = root;
        } else {
            itemBinding = (ViewItemChatTxtBinding) ((ViewHolder) convertView.getTag()).getItemBinding();
        }

        ChatItem chatItem = list.get(position);
        itemBinding.setObj(chatItem);
        setData(chatItem, itemBinding);
        return convertView;
    }

    public void setData(ChatItem chatItem, ViewItemChatTxtBinding itemBinding) {
        // Both sides are hidden first, then exactly one is shown. Without this, a row that showed
        // a msgFrom 1 message on the right and is reused for msgFrom 3 would show both bubbles.
        itemBinding.rlItemLeft.setVisibility(View.GONE);
        itemBinding.rlItemRight.setVisibility(View.GONE);
        int msgFrom = chatItem.msgFrom;
        // Assigned in both branches, so it is always set before being made visible below.
        RelativeLayout itemLayout;
        // 来源为2、3的消息显示在左侧，其余显示在右侧
        if (msgFrom != 2 && msgFrom != 3) {
            itemBinding.tvTxtRight.setText(chatItem.text);
            itemLayout = itemBinding.rlItemRight;
        } else {
            itemBinding.tvTxtLeft.setText(chatItem.text);
            itemLayout = itemBinding.rlItemLeft;
        }
        itemLayout.setVisibility(View.VISIBLE);
    }


    public static class ViewHolder {
        public ViewDataBinding itemBinding;

        /**
         * Private, and only the enclosing adapter creates holders.
         */
        private ViewHolder() {
        }

        public ViewDataBinding getItemBinding() {
            return itemBinding;
        }

        public void setItemBinding(ViewDataBinding itemBinding) {
            this.itemBinding = itemBinding;
        }

    }
}
