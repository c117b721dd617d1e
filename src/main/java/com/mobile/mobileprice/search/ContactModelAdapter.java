/*
 * Binds a list of Searchable items to rows inflated from a layout the caller passes in. Each row's
 * item_title shows the item's title, with the first case-insensitive match of the search tag in
 * bold. The listener and the dialog come from setters and are read only when a row is tapped, so
 * they may be set after construction. setItems swaps the list and redraws every row; setSearchTag
 * only stores the tag, which takes effect the next time rows are bound.
 */
package com.mobile.mobileprice.search;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.mobileprice.R;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

/**
 * Rows of the search dialog: each item's title with the searched text in bold; a tap hands the
 * item to the search result listener.
 */
public class ContactModelAdapter<T extends Searchable> extends RecyclerView.Adapter<ContactModelAdapter.ViewHolder> {
    private final Context mContext;
    private final int mLayout;
    /**
     * Replaced by setItems; it must not be null, since getItemCount reads its size.
     */
    private ArrayList<T> mItems;
    /**
     * Starts empty. indexOf("") returns 0, so the length test in onBindViewHolder is what stops an
     * empty tag from bolding a zero-length span.
     */
    private String mSearchTag = "";
    private SearchResultListener<T> mSearchResultListener;
    private BaseSearchDialogCompat mSearchDialog;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ContactModelAdapter(Context context, int layout, ArrayList<T> items) {
        mContext = context;
        mLayout = layout;
        mItems = items;
    }

    public void setSearchResultListener(SearchResultListener<T> searchResultListener) {
        mSearchResultListener = searchResultListener;
    }

    public void setSearchDialog(BaseSearchDialogCompat searchDialog) {
        mSearchDialog = searchDialog;
    }

    /**
     * Returns this so calls can be chained. It does not notify the adapter, so rows already on
     * screen keep their old bold part until they are bound again.
     */
    public ContactModelAdapter<T> setSearchTag(String searchTag) {
        mSearchTag = searchTag;
        return this;
    }

    public void setItems(ArrayList<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final T item = mItems.get(position);
        String title = item.getTitle();
        SpannableString text = new SpannableString(title);
        // Both sides are lowered so the match ignores case: title "Galaxy S9" with tag "s9" gives
        // start 7, and the span covers characters 7 to 9.
        int start = title.toLowerCase().indexOf(mSearchTag.toLowerCase());
        if (mSearchTag.length() > 0 && start >= 0)
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + mSearchTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(text);
        // A new listener is set on each bind, capturing this row's item and position, so a
        // recycled view reports the item it now shows. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchResultListener != null)
                    mSearchResultListener.onSelected(mSearchDialog, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
