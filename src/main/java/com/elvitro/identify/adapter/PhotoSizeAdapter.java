/*
 * Binds each PhotoSizeBean to an item_case row, showing its icon and title. The row whose position
 * equals selectedPosition gets a selected layout and a blue title, and every other row is reset to
 * unselected with a dark grey title. setSelectedPosition stores the index and redraws every row,
 * so the highlight moves in a single call.
 */
package com.elvitro.identify.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.identify.R;
import com.elvitro.identify.bean.PhotoSizeBean;

public class PhotoSizeAdapter extends BaseQuickAdapter<PhotoSizeBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;
    private boolean enabled;

    public PhotoSizeAdapter() {
        super(R.layout.item_case);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoSizeBean item) {
        TextView title = holder.getView(R.id.tvTitle);
        LinearLayout detailLayout = holder.getView(R.id.detailLayout);

        ImageView caseIcon = holder.getView(R.id.ivImage);
        ImageView selectFlag = holder.getView(R.id.selectFlag);
        caseIcon.setImageResource(item.getCaseIcon());
        title.setText(item.getTitle());

        // Both branches set the selected state and the colour, so a recycled row never keeps the
        // highlight from the item it showed before.
        if(selectedPosition == holder.getLayoutPosition()){
            detailLayout.setSelected(true);
            title.setTextColor(Color.parseColor("#0E88FE"));
        } else {
            detailLayout.setSelected(false);
            title.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed so that the previously selected row is rebound and loses its
        // highlight, not only the new one.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}
