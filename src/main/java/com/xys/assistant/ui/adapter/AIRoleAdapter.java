/*
 * A list adapter that shows each AiRobot as a row with name, introduction and icon from
 * view_item_airole through data binding. A row is inflated only when the ListView supplies no
 * recycled view. Its binding is stored in a ViewHolder set as the root's tag, so reused rows get
 * the binding back from the tag instead of inflating again. getView then binds the robot to obj
 * and fills the views through setData.
 */
package com.xys.assistant.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import android.databinding.DataBindingUtil;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.databinding.ViewItemAiroleBinding;
import com.xys.assistant.util.GlideUtil;
import com.xys.assistant.util.UrlUtil;

import java.util.List;

public class AIRoleAdapter extends BaseAdapter {
    public List<AiRobot> list;
    public Context context;


    public AIRoleAdapter(Context mContext, List<AiRobot> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @Override
    public int getCount() {
        // list must be non-null, because the constructor stores it without a check and size is
        // read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * Starts at -1, which matches no position. setSelectedIndex stores a new value and calls
     * notifyDataSetChanged, so the visible rows are rebuilt.
     */
    public int mSelectedIndex = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemAiroleBinding itemBinding = null;
        if (null == convertView) {
            ViewHolder viewHolder = new ViewHolder();
            itemBinding = (ViewItemAiroleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_item_airole, parent, false);
            View root = itemBinding.getRoot();
            viewHolder.setItemBinding(itemBinding);
            root.setTag(viewHolder);
            convertView = root;
        } else {
            itemBinding = (ViewItemAiroleBinding) ((ViewHolder) convertView.getTag()).getItemBinding();
        }
        AiRobot aiRobot = list.get(position);
        itemBinding.setObj(aiRobot);
        setData(aiRobot, itemBinding);
        return convertView;
    }

    public void setData(AiRobot aiRobot, ViewItemAiroleBinding itemBinding) {
        itemBinding.ivItemName.setText(aiRobot.getName());
        itemBinding.ivItemDesc.setText(aiRobot.getIntroduce());
        // The stored icon value is passed through UrlUtil.getWholeImageUrl before loading, so the
        // entry itself need not hold the full URL.
        GlideUtil.loadImage(context, itemBinding.ivItemImg, UrlUtil.getWholeImageUrl(aiRobot.getIconUrl()));

    }


    public static class ViewHolder {
        public ViewDataBinding itemBinding;

        /**
         * Private, but the enclosing adapter can still create holders, since Java lets an outer
         * class use its nested class's private members.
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

    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    }


}
