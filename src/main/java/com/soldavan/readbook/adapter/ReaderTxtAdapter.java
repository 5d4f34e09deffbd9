/*
 * Feeds page strings to a RecyclerView, one text view per page, and reads the theme's text size,
 * color and typeface each time a page is bound. setData swaps the pages and the theme together and
 * redraws all items. Taps on an item go to an OnTouchReader made at bind time from whatever
 * listener setTouchListener last stored.
 */
package com.soldavan.readbook.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.R;
import com.soldavan.readbook.buidler.NurReaderThemeData;
import com.soldavan.readbook.utils.OnTouchReader;

import java.util.List;

public class ReaderTxtAdapter extends RecyclerView.Adapter<VH> {
    private List<String> pageList;
    private NurReaderThemeData textBuilder;
    private OnTouchReader.RenderTouchListener touchListener;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.nur_reader_item_text_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String s = pageList.get(position);
        // A new OnTouchReader is made on every bind and keeps the listener current at that moment,
        // so items bound before setTouchListener keep the old one until rebound; a null listener
        // makes touches pass through unconsumed.
        holder.itemView.setOnTouchListener(new OnTouchReader(touchListener));
        if (textBuilder != null) {
            float textSize = textBuilder.getTextSize();
            // Zero is treated as "not set", so the layout's own size stays.
            if (textSize != 0) {
                holder.textView.setTextSize(textSize);
            }
            int textColor = textBuilder.getTextColor();
            // A color of 0 (fully transparent) is treated as unset too, so it can never be
            // applied.
            if (textColor != 0) {
                holder.textView.setTextColor(textColor);
            }
            Typeface typeface = textBuilder.getTypeface();
            if (typeface != null) {
                holder.textView.setTypeface(typeface);
            }
        }
        holder.textView.setText(s);
    }


    @Override
    public int getItemCount() {
        // Until setData runs the adapter reports no items, so onBindViewHolder never sees a null
        // list.
        return pageList == null ? 0 : pageList.size();
    }

    public void setTouchListener(OnTouchReader.RenderTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setData(List<String> pageList, NurReaderThemeData attribute) {
        this.pageList = pageList;
        this.textBuilder = attribute;
        // The whole list and theme may change at once, so every item is redrawn.
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return pageList;
    }
}
