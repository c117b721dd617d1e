package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Stand-in for the searchdialog library, which no registry here serves. The dialog inflates its
 * subclass's layout, hands the view to getView, shows the adapter in the RecyclerView, and as the
 * search box changes it keeps the items whose title holds the text and hands them to the
 * FilterResultListener.
 */
public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    private final ArrayList<T> mItems;
    private RecyclerView.Adapter mAdapter;
    private FilterResultListener<T> mFilterResultListener;

    /**
     * The Filter is ignored in this stub, while the library searches through it. Here the search
     * box instead keeps the items whose getTitle contains the typed text, ignoring case.
     */
    public BaseSearchDialogCompat(Context context, ArrayList<T> items, Filter filter,
                                  RecyclerView.Adapter adapter, FilterResultListener<T> filterResultListener) {
        super(context);
        mItems = items;
        mAdapter = adapter;
        mFilterResultListener = filterResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        getView(view);
        RecyclerView recyclerView = view.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        ((EditText) view.findViewById(getSearchBoxId())).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase();
                ArrayList<T> found = new ArrayList<>();
                for (T item : mItems) {
                    if (item.getTitle().toLowerCase().contains(query))
                        found.add(item);
                }
                if (mFilterResultListener != null)
                    mFilterResultListener.onFilter(found);
            }
        });
    }

    protected abstract void getView(View view);

    @LayoutRes
    protected abstract int getLayoutResId();

    @IdRes
    protected abstract int getRecyclerViewId();

    @IdRes
    protected abstract int getSearchBoxId();

    public ArrayList<T> getItems() {
        return mItems;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public void setFilterResultListener(FilterResultListener<T> filterResultListener) {
        mFilterResultListener = filterResultListener;
    }
}
