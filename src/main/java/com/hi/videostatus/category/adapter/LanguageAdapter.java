/*
 * RecyclerView adapter showing one Language name per row from the list passed in. It keeps a
 * reference to that list, so changes show only after a notify call.
 */
package com.hi.videostatus.category.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hi.videostatus.R;
import com.hi.videostatus.category.model.CategoryResponse;

import java.util.ArrayList;

/**
 * One language name per row; taps are handled by the list's RecyclerItemClickListener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private ArrayList<CategoryResponse.Language> mLanguageList;

    public LanguageAdapter(Activity context, ArrayList<CategoryResponse.Language> languageList) {
        this.mContext = context;
        this.mLanguageList = languageList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since binding casts itemView to one; the
        // anonymous holder needs nothing else.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_language, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mLanguageList.get(position).getLName());
    }

    @Override
    public int getItemCount() {
        // The size is read from the referenced list at each call.
        return mLanguageList.size();
    }
}
