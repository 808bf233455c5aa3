/* Stand-in for zhpan BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not served): a page holder. */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
