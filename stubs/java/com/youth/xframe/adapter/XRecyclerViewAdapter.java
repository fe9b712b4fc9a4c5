// Replacement for XFrame's XRecyclerViewAdapter (no registry serves XFrame): a list adapter whose rows are bound by subclasses.
package com.youth.xframe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of T. Subclasses name each row's layout (which is also its view type) and bind it;
 * a tap on a row goes to the OnItemClickListener with the row's position.
 */
public abstract class XRecyclerViewAdapter<T> extends RecyclerView.Adapter<XViewHolder> {

    private final List<T> dataLists;
    private OnItemClickListener onItemClickListener;

    /**
     * This stub ignores recyclerView and has no header, footer, empty or load-more rows, which
     * XFrame's adapter supports.
     */
    public XRecyclerViewAdapter(RecyclerView recyclerView, List<T> dataLists) {
        this.dataLists = dataLists != null ? dataLists : new ArrayList<T>();
    }

    public abstract int getItemLayoutResId(T data, int position);

    protected abstract void bindData(XViewHolder holder, T data, int position);

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutResId(getItem(position), position);
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final XViewHolder holder = new XViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        bindData(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    public T getItem(int position) {
        return dataLists.get(position);
    }

    public List<T> getDataLists() {
        return dataLists;
    }

    public int getDataCount() {
        return dataLists.size();
    }

    public void addAll(List<T> list) {
        dataLists.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        dataLists.remove(position);
        notifyItemRemoved(position);
    }

    public XRecyclerViewAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
