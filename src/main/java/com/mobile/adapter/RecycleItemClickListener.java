/*
 * Callbacks through which RecycleItemAdapter gets its layout, count and bindings and reports row
 * views and clicks.
 */
package com.mobile.adapter;

import android.view.View;

public interface RecycleItemClickListener {
    int getLayout();
    int getItemCount();
    void itemHolder(View itemview);
    void onItemClick(int index);
    void onBindViewHolder(final RecycleItemAdapter.RecycleItemHolder holder, final int position);
}
