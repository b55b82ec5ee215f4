/*
 * A generic base for data-binding list adapters: subclasses supply a layout id and implement
 * bindObj to push an item of type T into the binding W. getView inflates the layout for each new
 * row, binds it with DataBindingUtil and stores the binding as the view's tag. Then, on every
 * call, it passes that binding and the item to bindObj, followed by operateView. setList swaps the
 * data and refreshes the list.
 */
package com.xys.assistant.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import android.databinding.DataBindingUtil;

import java.util.List;

public abstract class BaseBindingAdapter<T, W extends ViewDataBinding> extends BaseAdapter {

    public List<T> list;
    public Context context;
    public int itemId;

    public BaseBindingAdapter(Context context) {
        this.context = context;
    }

    public BaseBindingAdapter(Context context, List<T> list, int itemId) {
        this.list = list;
        this.context = context;
        this.itemId = itemId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows. This happens with the one-argument constructor until
        // setList is called.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated with no parent, so the root's XML layout params are not resolved against
            // the list.
            convertView = View.inflate(context, itemId, null);
            convertView.setTag(DataBindingUtil.bind(convertView));
        }

        // A null item skips binding, and the recycled view is returned as is, so it keeps whatever
        // an earlier position put into it.
        if (null != list && null != list.get(position)) {
            W itemBinding = (W) convertView.getTag();

            T object = this.list.get(position);
            bindObj(itemBinding, object);
            operateView(convertView, object);
        }
        return convertView;
    }

    /**
     * An optional hook that runs after bindObj for direct view changes. It is empty by default.
     */
    public void operateView(View convertView, T object) {


    }

    /**
     * 子类在此方法中将itemBinding与数据绑定
     *
     * @param itemBinding 布局的DataBinding
     * @param object      数据实体
     */
    public abstract void bindObj(W itemBinding, T object);


}
