/*
 * The screen builds the plan list from the adapter's parallel static arrays, and the adapter keeps
 * the selected row. Buying reads that selection. Payment is asked of the pay service only for a
 * logged-in user. A completed payment extends the VIP end date through UserManager, which saves it
 * on the back end and reports back in a toast.
 */
package com.elvitro.userlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.PayService;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import common.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP plans: a tap selects one; buying needs a login, then the pay service; a paid plan moves
 * the user's VIP end date on by its days.
 */
public class VipActivity extends BaseActivity {
    /**
     * This is kept as a field because buy reads the selected row from it after onCreate.
     */
    private OrderAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());

        // The four arrays are read at the same index. vipTitles sets the count, so each of the
        // other arrays must be at least as long.
        List<ProductItem> items = new ArrayList<>();
        for (int i = 0; i < OrderAdapter.vipTitles.length; i++) {
            items.add(new ProductItem(OrderAdapter.vipTitles[i], OrderAdapter.vipPrices[i],
                    OrderAdapter.vipOriginalPrices[i], OrderAdapter.vipDays[i]));
        }
        adapter = new OrderAdapter();
        adapter.setNewData(items);
        // A tap only records the selection; nothing is bought until the buy row is pressed.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectedPosition(position));
        RecyclerView orderList = findViewById(R.id.rv_order);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setAdapter(adapter);

        findViewById(R.id.ll_buy).setOnClickListener(v -> buy());
    }

    private void buy() {
        // A user who is not logged in is sent to LoginActivity with nothing bought. They must tap
        // buy again after logging in.
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The item is final so the payment callback can read its days after paying.
        final ProductItem item = adapter.getItem(adapter.getSelectedPosition());
        PayService.instance.pay(this, item.getTitle(), item.getPrice(), paid -> {
            if (!paid) {
                Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
                return;
            }
            // Days are added from the current end date while still VIP, otherwise from today. For
            // example, 10 days left plus a 30-day plan leaves 40 days.
            UserManager.getInstance().addVipDays(item.getDays(), new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    Toast.makeText(VipActivity.this, e == null ? "开通成功" : "开通失败：" + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
