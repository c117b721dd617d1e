/*
 * Backs a list view with no data of its own: the AdapterListener supplies the row count and the
 * layout to inflate, and fills each row. Positions serve as both item and id.
 */
package com.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class Adapter extends BaseAdapter {
    public Adapter(Context context, AdapterListener listener) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        mAdapterListener = listener;
    }
    /**
     * Callbacks the adapter depends on: getLayout gives the layout resource for new rows,
     * getItemCount the row count, and onGetView writes data into a row view for an index.
     */
    public interface AdapterListener {
        int getLayout();
        int getItemCount();
        void onGetView(View view, int index);
    }

    Context context;
    AdapterListener mAdapterListener = null;

    @Override
    public int getCount() {
        // With no listener set, the list shows no rows.
        if (mAdapterListener != null)
            return mAdapterListener.getItemCount();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its position, so getItem(3) returns 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View expView = convertView;
        ViewHolder mViewHolder;


        // A row is inflated only when the list offers no recycled view; a recycled view is handed
        // back to onGetView to refill.
        if (expView == null) {

            expView = mInflater.inflate(mAdapterListener.getLayout(), null);

            mViewHolder = new ViewHolder();
        } else {
            mViewHolder = (ViewHolder) expView.getTag();
        }

        if (mAdapterListener != null)
            mAdapterListener.onGetView(expView, position);
        return expView;
    }

    private final LayoutInflater mInflater;

    static class ViewHolder {
        TextView icon;
    }
}
