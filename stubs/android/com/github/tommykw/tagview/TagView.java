package com.github.tommykw.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the tagview library, which no registry here serves: one text view a tag, one
 * under another, and a tap on a tag reported to the click listener.
 */
public class TagView<T> extends LinearLayout {
    public interface TagClickListener<T> {
        void onTagClick(T item);
    }

    private TagClickListener<T> clickListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTags(List<T> items, DataTransform<T> transform) {
        clear();
        for (final T item : items) {
            TextView tag = new TextView(getContext());
            tag.setText(transform.transfer(item));
            tag.setPadding(16, 8, 16, 8);
            tag.setBackgroundColor(0xFFFFE0B2);
            tag.setTextColor(0xFF212121);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onTagClick(item);
                }
            });
            addView(tag);
        }
    }

    public void setClickListener(TagClickListener<T> listener) {
        clickListener = listener;
    }

    public void clear() {
        removeAllViews();
    }
}
