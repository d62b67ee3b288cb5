/*
 * Fills an item_id_record row from an AuthBean with its description, name, score as a percentage
 * and a thumbnail that Glide loads from the image URL.
 */
package com.elvitro.identify.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.identify.R;
import com.elvitro.identify.bean.AuthBean;

import util.ListUtils;

public class RecordAdapter extends BaseQuickAdapter<AuthBean, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_id_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthBean item) {
        ImageView imgThumb = holder.getView(R.id.ivImage);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvScore = holder.getView(R.id.tvScore);
        TextView tvGroupId = holder.getView(R.id.tvGroupId);
        // A null description is shown as empty text, so a recycled row does not keep the previous
        // item's text.
        if(item.getDescription() != null){
            tvGroupId.setText(item.getDescription());
        } else {
            tvGroupId.setText("");
        }
        tvTitle.setText(item.getName());
        // Score is scaled by 100 before display: 0.5 becomes 50.0, and "50.0" is passed to
        // ListUtils.format before "%" is appended.
        float score =item.getScore()*100;
        tvScore.setText(ListUtils.format(score+"")+"%");
        if(item.getImage_url() != null){
            Glide.with(mContext).load(item.getImage_url()).into(imgThumb);
        } else {
            Glide.with(mContext).clear(imgThumb);
        }


    }
}
