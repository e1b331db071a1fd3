/*
 * Builds three equal-width text tabs in code and keeps one order string as its only state. A click
 * maps the tapped view to a new order, then refreshes the selected look and the price arrow
 * through showOrder, then tells the listener. The string constants are the values handed to the
 * listener and returned by getOrder.
 */
package com.daltevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;

/**
 * 商品排序栏：综合、销量、价格（再点一次在升序与降序间切换）。
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {
    public static final String ORDER_DEFAULT = "default";
    public static final String ORDER_SALES = "sales";
    public static final String ORDER_PRICE_ASC = "price_asc";
    public static final String ORDER_PRICE_DESC = "price_desc";

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private final TextView defaultView;
    private final TextView salesView;
    private final TextView priceView;
    private String order = ORDER_DEFAULT;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        defaultView = addOrderView("综合");
        salesView = addOrderView("销量");
        priceView = addOrderView("价格");
        // Called here so the default tab shows as selected before any click.
        showOrder();
    }

    private TextView addOrderView(String text) {
        TextView orderView = new TextView(getContext());
        orderView.setText(text);
        orderView.setGravity(Gravity.CENTER);
        orderView.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
        orderView.setOnClickListener(this);
        // Width 0 with weight 1 splits the bar evenly between the three views.
        addView(orderView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return orderView;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public void onClick(View v) {
        if (v == salesView) {
            order = ORDER_SALES;
        } else if (v == priceView) {
            // Only price_asc turns into price_desc; any other state, price_desc included, becomes
            // price_asc. So price clicks after sales go asc, desc, asc.
            order = ORDER_PRICE_ASC.equals(order) ? ORDER_PRICE_DESC : ORDER_PRICE_ASC;
        } else {
            order = ORDER_DEFAULT;
        }
        showOrder();
        // The listener fires on every click, even when the order did not change, such as a second
        // tap on the default tab.
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void showOrder() {
        defaultView.setSelected(ORDER_DEFAULT.equals(order));
        salesView.setSelected(ORDER_SALES.equals(order));
        // startsWith("price") matches both price orders, so the price tab stays selected in either
        // direction.
        priceView.setSelected(order.startsWith("price"));
        priceView.setText(ORDER_PRICE_ASC.equals(order) ? "价格↑" : ORDER_PRICE_DESC.equals(order) ? "价格↓" : "价格");
    }
}
