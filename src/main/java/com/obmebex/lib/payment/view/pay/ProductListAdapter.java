/*
 * Backs a ListView with the product list it is given, one TextView row per entry showing that
 * product's id. Only the list reference is kept, so size and rows are read from the list at each
 * call.
 */
package com.obmebex.lib.payment.view.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.gdx.plugin.payment.ProductInfo;

import java.util.List;

/**
 * One text row per product, showing its product id.
 */
public class ProductListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProductInfo> products;

    public ProductListAdapter(Context context, List<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a slot in the list, not a product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new one is built from
        // the stored context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getProductId());
        return view;
    }
}
