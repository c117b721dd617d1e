package ir.mirrajabi.searchdialog.core;

import java.util.ArrayList;

/**
 * Part of the stand-in for the searchdialog library, which no registry here serves.
 */
public interface FilterResultListener<T> {
    void onFilter(ArrayList<T> items);
}
