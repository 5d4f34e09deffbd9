/*
 * Holds the page text view of one reader item, looked up once when the item is inflated.
 */
package com.soldavan.readbook.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.R;

 class VH extends RecyclerView.ViewHolder {
    TextView textView;
    public VH( View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.nur_reader_item_text_view);
    }
}
