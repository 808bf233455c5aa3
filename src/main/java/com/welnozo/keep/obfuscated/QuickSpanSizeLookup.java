/*
 * Chooses how many grid spans each adapter position takes for a QuickGridLayoutManager. Positions
 * from a FullSpanAdapter, or from a BaseQuickAdapter whose e check accepts the item's view type,
 * take the full span count; any other position goes to the optional delegate, or takes one span
 * when none is set. ConcatAdapter positions are first mapped to the wrapped adapter and its local
 * position.
 */
package com.welnozo.keep.obfuscated;

import android.util.Pair;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;

public final class QuickSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Assignable fallback lookup; null means one span for positions not forced to full width.
     */
    public GridLayoutManager.SpanSizeLookup delegate;
    public final QuickGridLayoutManager layoutManager;

    public QuickSpanSizeLookup(QuickGridLayoutManager quickGridLayoutManager) {
        super();
        this.layoutManager = quickGridLayoutManager;
    }

    @Override
    public int getSpanSize(int n) {
        QuickGridLayoutManager quickGridLayoutManager = this.layoutManager;
        RecyclerView.Adapter<?> adapter = quickGridLayoutManager.b;
        // When the layout manager's b field is null, every position takes a single span.
        if (adapter == null) {
            return 1;
        }
        GridLayoutManager.SpanSizeLookup delegate;
        if (adapter instanceof ConcatAdapter) {
            // The view type has to be queried with the wrapped adapter's own position. Example: if
            // the first wrapped adapter holds 3 items, global position 5 maps to the second
            // adapter at position 2.
            Pair<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, Integer> pair = ((ConcatAdapter) adapter).getWrappedAdapterAndPosition(n);
            Checks.checkNotNullValue(pair, "getWrappedAdapterAndPosition(...)");
            RecyclerView.Adapter<?> adapter2 = pair.first;
            if (adapter2 instanceof FullSpanAdapter) {
                return quickGridLayoutManager.getSpanCount();
            }
            if (adapter2 instanceof BaseQuickAdapter) {
                Integer second = pair.second;
                Checks.checkNotNullValue(second, "second");
                int itemViewType = adapter2.getItemViewType(second.intValue());
                if (((BaseQuickAdapter<?, ?>) adapter2).e(itemViewType)) {
                    return quickGridLayoutManager.getSpanCount();
                }
                delegate = this.delegate;
                if (delegate != null) {
                    // The delegate still receives the global position n, not the wrapped one.
                    return delegate.getSpanSize(n);
                }
                return 1;
            }
            delegate = this.delegate;
            if (delegate != null) {
                return delegate.getSpanSize(n);
            }
            return 1;
        }
        if (adapter instanceof FullSpanAdapter) {
            return quickGridLayoutManager.getSpanCount();
        }
        if (adapter instanceof BaseQuickAdapter) {
            int n2 = adapter.getItemViewType(n);
            if (((BaseQuickAdapter<?, ?>) adapter).e(n2)) {
                return quickGridLayoutManager.getSpanCount();
            }
            delegate = this.delegate;
            if (delegate != null) {
                return delegate.getSpanSize(n);
            }
            return 1;
        }
        delegate = this.delegate;
        if (delegate != null) {
            return delegate.getSpanSize(n);
        }
        return 1;
    }
}
