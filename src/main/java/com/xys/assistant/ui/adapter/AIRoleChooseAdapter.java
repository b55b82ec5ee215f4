/*
 * A chooser-dialog adapter for AiRobot entries. Each row from view_item_dialog_airole shows the
 * name and icon, plus a selection mark that appears only on the row whose position equals
 * mSelectedIndex. Rows are inflated once, and their binding is kept in a ViewHolder tag for reuse.
 * setSelectedIndex moves the mark by storing the new position and calling notifyDataSetChanged,
 * which makes the list call getView again for the visible rows.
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
import com.xys.assistant.databinding.ViewItemDialogAiroleBinding;
import com.xys.assistant.util.GlideUtil;
import com.xys.assistant.util.UrlUtil;

import java.util.List;

public class AIRoleChooseAdapter extends BaseAdapter {
    public List<AiRobot> list;
    public Context context;


    public AIRoleChooseAdapter(Context mContext, List<AiRobot> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @Override
    public int getCount() {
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
    /**
     * -1 matches no position, so no row shows the mark until setSelectedIndex is called.
     */
    public int mSelectedIndex =-1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemDialogAiroleBinding itemBinding = null;
        if (null == convertView) {
            ViewHolder viewHolder = new ViewHolder();
            itemBinding = (ViewItemDialogAiroleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_item_dialog_airole, parent, false);
            View root = itemBinding.getRoot();
            viewHolder.setItemBinding(itemBinding);
            root.setTag(viewHolder);
            convertView = root;
        } else {
            itemBinding = (ViewItemDialogAiroleBinding) ((ViewHolder) convertView.getTag()).getItemBinding();
        }

        // Visibility is set in both branches because a recycled row may still carry the mark from
        // another position. For example, with 2 selected, the view reused for position 5 must be
        // hidden explicitly.
        if(mSelectedIndex == position){
            itemBinding.ivItemSelected.setVisibility(View.VISIBLE);
        } else {

            itemBinding.ivItemSelected.setVisibility(View.GONE);
        }
        AiRobot aiRobot = list.get(position);
        itemBinding.setObj(aiRobot);
        setData(aiRobot, itemBinding);
        return convertView;
    }

    public void setData(AiRobot aiRobot, ViewItemDialogAiroleBinding itemBinding) {
        itemBinding.ivItemName.setText(aiRobot.getName());
        // Unlike the plain role list, this row shows only the name and icon, with no introduction.
        GlideUtil.loadImage(context, itemBinding.ivItemImg, UrlUtil.getWholeImageUrl(aiRobot.getIconUrl()));

    }


    public static class ViewHolder {
        public ViewDataBinding itemBinding;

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
