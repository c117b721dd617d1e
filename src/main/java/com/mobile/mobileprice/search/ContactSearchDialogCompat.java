/*
 * Wraps the search dialog base class with a custom layout that shows a title, a search box with a
 * hint, and a list driven by a ContactModelAdapter. The constructor stores the title, hint and
 * result listener, and getView later reads them to fill in the view. The adapter is given the
 * result listener and this dialog. Each filter pass sends the current search text and the matching
 * items back into the adapter. The layout and view ids that the base class looks up come from the
 * three id getters at the end.
 */
package com.mobile.mobileprice.search;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.mobile.mobileprice.R;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.FilterResultListener;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

public class ContactSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    private String mTitle;
    private String mSearchHint;

    private SearchResultListener<T> mSearchResultListener;

    public ContactSearchDialogCompat(Context context, String title, String searchHint,
                              @Nullable Filter filter, ArrayList<T> items,
                              SearchResultListener<T> searchResultListener) {
        super(context, items, filter, null, null);
        // Keeps the values in fields because getView reads them later, once the view exists.
        init(title, searchHint, searchResultListener);
    }

    private void init(String title, String searchHint, SearchResultListener<T> searchResultListener) {
        mTitle = title;
        mSearchHint = searchHint;
        mSearchResultListener = searchResultListener;
    }

    @Override
    protected void getView(View view) {
        setContentView(view);
        // A transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);

        TextView title = view.findViewById(R.id.txt_title);
        // Declared final because the anonymous filter listener below reads its text on every
        // filter pass.
        final EditText searchBox = view.findViewById(getSearchBoxId());

        title.setText(mTitle);
        searchBox.setHint(mSearchHint);

        // Tapping the dummy_background view closes the dialog, acting as tap-outside-to-dismiss.
        view.findViewById(R.id.dummy_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ContactModelAdapter adapter = new ContactModelAdapter<>(getContext(),
                R.layout.image_adapter_item, getItems());
        // The adapter gets the listener held at this moment; a later setSearchResultListener call
        // does not reach an adapter already built here.
        adapter.setSearchResultListener(mSearchResultListener);
        adapter.setSearchDialog(this);

        // Looks the adapter up through getAdapter(), so it relies on setAdapter below having run
        // before any filtering happens. The search text is set as the tag before the items are
        // replaced.
        setFilterResultListener(new FilterResultListener<T>() {
            @Override
            public void onFilter(ArrayList<T> items) {
                ((ContactModelAdapter)getAdapter())
                        .setSearchTag(searchBox.getText().toString())
                        .setItems(items);
            }
        });

        setAdapter(adapter);
    }

    /**
     * Returns this so calls can be chained. getView reads the field, so calling this after the
     * view is built leaves the shown title unchanged here.
     */
    public ContactSearchDialogCompat setTitle(String title) {
        mTitle = title;

        return this;
    }

    /**
     * Chainable, and read only in getView, the same as setTitle.
     */
    public ContactSearchDialogCompat setSearchHint(String searchHint) {
        mSearchHint = searchHint;

        return this;
    }

    public ContactSearchDialogCompat setSearchResultListener(SearchResultListener<T> searchResultListener) {
        mSearchResultListener = searchResultListener;

        return this;
    }

    /**
     * Layout that the base class uses for the dialog; it must contain txt_title, dummy_background,
     * rv_items and txt_search.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.search_dialog_compat;
    }

    @IdRes
    protected int getRecyclerViewId() {
        return R.id.rv_items;
    }

    @IdRes
    protected int getSearchBoxId() {
        return R.id.txt_search;
    }
}
