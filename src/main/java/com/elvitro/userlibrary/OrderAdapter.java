/*
 * Binds ProductItem rows for a BaseQuickAdapter list: title, price, a struck-through original
 * price, and a selected state for the one row at selectedPosition. The static arrays are parallel
 * VIP plan tables.
 */
package com.elvitro.userlibrary;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.ProductItem;

public class OrderAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {

    /**
     * Parallel arrays read by index: index 0 is "3年VIP" at 15.9, lasting 1116 days, with an
     * original price of 109.9.
     */
    public static String[] vipTitles = {"3年VIP", "1年VIP", "1月VIP"};
    public static float[] vipPrices = {15.9f, 13.9f, 5.9f};
    public static int[] vipDays = {1116, 372, 31};
    public static float[] vipOriginalPrices = {109.9f, 69.9f, 29.9f};

    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0; // 选中项位置

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_money_prev = helper.getView(R.id.tv_moneyBeforeDiscount);
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);

        tv_title.setText(item.getTitle());
        tv_money.setText(item.getPrice() + "¥");

        // Apply strikethrough to tv_money_prev text
        tv_money_prev.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_money_prev.setText("原价：" + item.getOriginalPrice() + "¥");

        // Each bind compares the row's position with selectedPosition, so at most one row is
        // selected; a position outside the list selects none.
        ll_layout.setSelected(helper.getLayoutPosition() == selectedPosition);
    }

    // 设置选中项位置
    public void setSelectedPosition(int position) {
        // A full refresh rebinds every row, which clears the previous selection and marks the new
        // one.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    // 获取选中项位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
