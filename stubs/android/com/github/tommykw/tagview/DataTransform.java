package com.github.tommykw.tagview;

import org.jetbrains.annotations.NotNull;

/**
 * Part of the stand-in for the tagview library, which no registry here serves: gives a tag's text.
 */
public interface DataTransform<T> {
    @NotNull
    String transfer(T item);
}
