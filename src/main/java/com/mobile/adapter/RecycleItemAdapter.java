/*
 * RecyclerView adapter that hands everything to one RecycleItemClickListener. The listener
 * supplies the layout and item count, sees each new row view when its holder is built, binds data
 * per position and receives click positions.
 */
package com.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecycleItemAdapter extends RecyclerView.Adapter<RecycleItemAdapter.RecycleItemHolder>{
    private Context context;
    private RecycleItemClickListener recycleItemClickListener;
    public class RecycleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RecycleItemHolder(View itemView) {
            super(itemView);
            // The listener must already be set when holders are created, since every new row view
            // is passed to it here.
            recycleItemClickListener.itemHolder(itemView);

        }

        public void onClick(View v) {
            if(recycleItemClickListener != null){
                // getAdapterPosition gives the row's current position, which can be NO_POSITION
                // while the data is changing.
                recycleItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public RecycleItemAdapter(Context context,  RecycleItemClickListener recycleItemClickListener) {
        this.context = context;
        this.recycleItemClickListener = recycleItemClickListener;
    }

    @Override
    public RecycleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(recycleItemClickListener.getLayout(), parent, false);
        return new RecycleItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecycleItemHolder holder, int position) {
        recycleItemClickListener.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return recycleItemClickListener.getItemCount();
    }

}
