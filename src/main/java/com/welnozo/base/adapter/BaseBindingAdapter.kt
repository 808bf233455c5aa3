/*
 * Keeps a list of items for a RecyclerView, renders each one through a ViewBinding supplied by a
 * subclass, and adds at most one footer row at index dataList.size: either a loading row or a "no
 * more" row. Loading the next page can start in four ways: the RecyclerView's own scroll listener,
 * a NestedScrollView ancestor's scroll listener, an auto-check run after data changes or
 * attachment, or loadMore(). The scroll paths post a LoadMoreTask that checks the state again
 * before calling startLoadMore. startLoadMore sets isLoading, shows the loading footer and calls
 * onLoadMoreListener one second later. The caller then supplies data through addData or
 * updateData, calls finishLoadMore, and calls setHasMore(false) once the source runs out.
 */
package com.welnozo.base.adapter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.welnozo.base.databinding.BaseItemLoadingBinding
import com.welnozo.base.databinding.BaseItemNoMoreBinding

/**
 * Subclasses provide only bindingInflater and onBind; footer rows, span handling and load-more
 * triggering are all handled here, and every callback runs on the main thread.
 */
abstract class BaseBindingAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types for footer rows are told apart from data rows only by position, in
     * getItemViewType, and never by the data itself.
     */
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_NO_MORE = 2
    }

    /**
     * Assigning or mutating this list directly does not notify the RecyclerView; the add, insert,
     * remove and update methods below pair each change with the matching notify call.
     */
    var dataList: MutableList<T> = mutableListOf()
    /**
     * Set true only by startLoadMore and cleared by finishLoadMore or clearData; while it is true,
     * every load-more path returns early, so a page cannot be requested twice.
     */
    var isLoading = false
        private set
    /**
     * While false, every trigger path refuses to start a load; it changes only through setHasMore
     * and clearData.
     */
    private var hasMore = true
    /**
     * Each of these two flags adds one row at index dataList.size; the code paths that set one
     * always clear the other first, so at most one footer row exists.
     */
    private var showLoading = false
    private var showNoMore = false
    private var pendingLoadMore = false
    /**
     * The LoadMoreTask currently posted to the RecyclerView; it is kept so that a newer scroll
     * event, finishLoadMore or detach can remove it from the queue.
     */
    private var loadMoreRunnable: Runnable? = null
    
    /**
     * Set on attach and cleared on detach; scheduleAutoLoadMore, safeStartLoadMore and the
     * nested-scroll check do nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null
    // 主线程 Handler，用于延迟任务
    private val handler = Handler(Looper.getMainLooper())
    // 主线程 Handler，仅用于延迟回调 onLoadMoreListener
    private val loadMoreHandler = Handler(Looper.getMainLooper())

    private var onItemClickListener: ((T, Int) -> Unit)? = null
    private var onLoadMoreListener: (() -> Unit)? = null

    // 嵌套滚动相关成员
    private var nestedScrollView: NestedScrollView? = null
    /**
     * Runs its own threshold check only when no NestedScrollView ancestor was found, because in
     * that case the scroll events come from the scroll view.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Log.d("BaseBindingAdapter", "onScrolled: dx=$dx, dy=$dy")
            // 只在不在 NestedScrollView 中时使用自己的逻辑
            if (nestedScrollView == null) {
                checkLoadMore(recyclerView)
            }
        }
    }

    /**
     * v.height + scrollY is the bottom edge of the viewport in content coordinates. For example, a
     * 1000 px view scrolled to 2000 sees down to 3000; with 3200 px of content and 100 dp equal to
     * 200 px at density 2, 3000 >= 3200 - 200 is true. The check then runs, but only while
     * scrolling down.
     */
    private val nestedScrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
        val maxScrollY = v.height + scrollY
        // With no child the content height is 0, so the bottom condition holds at any downward
        // scroll and the check relies on the visible-position test.
        val contentHeight = v.getChildAt(0)?.height ?: 0
        val bufferPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            v.context.resources.displayMetrics
        ).toInt()
        if (maxScrollY >= contentHeight - bufferPx && scrollY > oldScrollY) {
            // 主动检测是否到达底部
            checkLoadMoreForNestedScrollView()
        }
    }

    // 加载更多的阈值（提前多少个item开始加载）
    private var loadMoreThreshold: Int = 1

    /**
     * The threshold counts rows from the end of the data. With 20 items and a threshold of 3, a
     * load starts once the last visible position reaches 17; values below 1 are raised to 1, which
     * means the last item must be visible.
     */
    fun setLoadMoreThreshold(threshold: Int) {
        loadMoreThreshold = if (threshold < 1) 1 else threshold
    }

    fun setOnItemClickListener(listener: (T, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: (() -> Unit)?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Returns a new list, so changes made by the caller do not reach dataList; the items
     * themselves are shared.
     */
    fun getData(): List<T> {
        return mutableListOf<T>().apply {
            addAll(dataList)
        }
    }

    /**
     * Returns every flag to its starting value, including hasMore = true, so that a list cleared
     * for a refresh can page again.
     */
    fun clearData() {
        dataList.clear()
        isLoading = false
        hasMore = true
        showLoading = false
        showNoMore = false
        notifyDataSetChanged()
    }

    fun getHasMore(): Boolean {
        return hasMore
    }

    /**
     * 设置网络是否还有更多数据
     * @param hasMore true 表示还有更多数据，false 表示已经加载完毕
     */
    fun setHasMore(hasMore: Boolean) {
        // Returning on an unchanged value prevents a second notify for a footer that has already
        // been added or removed.
        if (this.hasMore == hasMore) return
        
        this.hasMore = hasMore
        // This is the index of the footer row, if one is shown, because footers sit directly after
        // the data.
        val itemCountBefore = dataList.size
        
        if (hasMore) {
            // 网络有更多数据，移除"没有更多数据"提示
            if (showNoMore) {
                showNoMore = false
                // Removes the "no more" row at index size. For example, with 10 items the row at
                // position 10 goes and the count falls from 11 to 10.
                notifyItemRemoved(itemCountBefore)
            }
        } else {
            // 网络没有更多数据了，显示"没有更多数据"提示
            if (dataList.isNotEmpty()) {
                // 先移除加载中状态（如果正在显示）
                if (showLoading) {
                    // The loading row is removed and the "no more" row is inserted at the same
                    // index, so with 10 items position 10 changes type while the count stays at
                    // 11.
                    showLoading = false
                    notifyItemRemoved(itemCountBefore)
                }
                // 显示"没有更多数据"提示
                if (!showNoMore) {
                    showNoMore = true
                    notifyItemInserted(itemCountBefore)
                }
            }
        }
    }

    fun addData(newData: List<T>) {
        // An empty page returns before any footer is touched, so a loading row that is still shown
        // stays until finishLoadMore removes it.
        if (newData.isEmpty()) return
        
        // The old size is both the footer index and the first new data index. For example, with 20
        // items plus the loading row, the footer at 20 is removed and then 10 new items are
        // inserted at 20 to 29.
        val startPosition = dataList.size
        
        // 如果当前有加载中或没有更多提示，先移除
        if (showLoading) {
            showLoading = false
            notifyItemRemoved(startPosition)
        } else if (showNoMore) {
            showNoMore = false
            notifyItemRemoved(startPosition)
        }
        
        // The "no more" row is not shown again here, even if hasMore is already false; only
        // setHasMore(false) and updateData add it.
        dataList.addAll(newData)
        notifyItemRangeInserted(startPosition, newData.size)
        
        // 数据更新后，延迟检测是否需要自动加载（数据不满一屏时）
        scheduleAutoLoadMore()
    }

    /**
     * Replaces the whole list and rebuilds the footer state from hasMore. isLoading is left
     * unchanged, so after a page load the caller still needs finishLoadMore.
     */
    fun updateData(newData: List<T>) {
        val hadNoMore = showNoMore
        val hadLoading = showLoading
        
        // 直接先清空数据源
        dataList.clear()
        dataList.addAll(newData)
        
        // 如果当前有加载中或没有更多提示，重置状态（因为数据已经替换）
        if (hadLoading) {
            showLoading = false
        }
        
        // An empty list never shows the "no more" row, whatever hasMore is.
        if (dataList.isNotEmpty()) {
            // For example, setHasMore(false) called while the list was empty adds no row; a later
            // updateData with data shows it here.
            if (!hasMore) {
                // 如果有数据且网络已经加载完毕，显示"没有更多数据"提示
                showNoMore = true
            } else if (hadNoMore) {
                // 如果之前有"没有更多数据"，但现在 hasMore 是 true，重置状态
                showNoMore = false
            }
        } else {
            // 数据为空时，重置所有状态
            showNoMore = false
        }
        
        // 刷新 RecyclerView（使用 notifyDataSetChanged 简单直接）
        notifyDataSetChanged()
        
        // 数据更新后，延迟检测是否需要自动加载（数据不满一屏时）
        scheduleAutoLoadMore()
    }

    /**
     * The new item takes the old footer index, so the footer moves down by one. With 5 items the
     * item lands at 5 and the footer moves to 6.
     */
    fun addItem(item: T) {
        dataList.add(item)
        val position = dataList.size - 1
        notifyItemInserted(position)
    }

    /**
     * position == size is allowed and appends the item before any footer; positions outside
     * 0..size are ignored without notice.
     */
    fun insertItem(position: Int, item: T) {
        if (position in 0..dataList.size) {
            dataList.add(position, item)
            notifyItemInserted(position)
        }
    }

    /**
     * Only data indices are accepted, so footer positions cannot be removed here, and positions
     * out of range do nothing.
     */
    fun removeItem(position: Int) {
        if (position in dataList.indices) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Out-of-range positions, including the footer index, are ignored.
     */
    fun updateItem(position: Int, item: T) {
        if (position in dataList.indices) {
            dataList[position] = item
            notifyItemChanged(position)
        }
    }

    /**
     * Returns null for footer positions as well as for out-of-range ones.
     */
    fun getItem(position: Int): T? {
        return if (position in dataList.indices) dataList[position] else null
    }

    /**
     * Manual trigger: unlike the scroll paths it does not need a listener or a threshold, and it
     * calls startLoadMore directly, which checks the same two flags again.
     */
    fun loadMore() {
        if (!isLoading && hasMore) {
            startLoadMore()
        }
    }

    /**
     * Called once per data-row holder with the RecyclerView as parent; onCreateViewHolder stores
     * the returned binding in the root view's tag.
     */
    abstract val bindingInflater: (ViewGroup) -> ViewBinding
    
    /**
     * Called for data rows only, with a binding from bindingInflater; footer rows never reach it.
     */
    abstract fun onBind(binding: ViewBinding, item: T, position: Int)

    /**
     * Data rows plus one for each footer flag that is set; for example, 10 items with the loading
     * row gives 11.
     */
    override fun getItemCount(): Int {
        var count = dataList.size
        if (showLoading) count++
        if (showNoMore) count++
        return count
    }

    /**
     * Only position dataCount can be a footer, and if both flags were set the loading type would
     * win.
     */
    override fun getItemViewType(position: Int): Int {
        val dataCount = dataList.size
        return when {
            position == dataCount && showLoading -> VIEW_TYPE_LOADING
            position == dataCount && showNoMore -> VIEW_TYPE_NO_MORE
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * Footer holders inflate this module's own layouts; data holders use the subclass inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_LOADING -> {
                val loadingBinding = BaseItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoadingViewHolder(loadingBinding.root)
            }
            VIEW_TYPE_NO_MORE -> {
                val noMoreBinding = BaseItemNoMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NoMoreViewHolder(noMoreBinding.root)
            }
            else -> {
                // The tag written on the next line replaces any tag that bindingInflater put on
                // the root view.
                val binding = bindingInflater(parent)
                // 保存 binding 以便后续使用
                binding.root.tag = binding
                ViewHolder(binding)
            }
        }
        
        // 关键：处理footer的瀑布流FullSpan设置
        if (viewType == VIEW_TYPE_LOADING || viewType == VIEW_TYPE_NO_MORE) {
            // Full span is applied when the holder is created, when it is bound and when it is
            // attached, because the layout params can be replaced between these steps.
            setupFullSpanLayoutParams(holder)
        }
        
        return holder
    }

    /**
     * Footer rows carry no data, so binding them only makes them span the full width again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        
        // 对于footer，确保瀑布流FullSpan正确设置
        if (viewType == VIEW_TYPE_LOADING || viewType == VIEW_TYPE_NO_MORE) {
            setupFullSpanLayoutParams(holder)
            return
        }
        
        // Guards against positions beyond the data that are not footer types, so dataList is never
        // indexed out of range.
        if (position >= dataList.size) return

        // If the tag is not a ViewBinding, the row is left unbound and gets no click listener.
        val binding = getBindingFromHolder(holder)
        binding?.let {
            val item = dataList[position]
            onBind(it, item, position)
            // The item and position passed to the click listener are read from the holder's
            // current adapter position at click time.
            holder.itemView.setOnClickListener {
                // The position is read at click time, so inserts and removes that happen after
                // binding do not send a stale item; a holder that is being removed reports
                // NO_POSITION and is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION && pos in dataList.indices) {
                    onItemClickListener?.invoke(dataList[pos], pos)
                }
            }
        }
    }

    // 从 itemView 的 tag 中取出 onCreateViewHolder 保存的 binding
    private fun getBindingFromHolder(holder: RecyclerView.ViewHolder): ViewBinding? {
        return holder.itemView.tag as? ViewBinding
    }

    /**
     * Registers the scroll and nested listeners, adjusts grid span sizes and schedules a first
     * auto-check; onDetachedFromRecyclerView undoes each step.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        
        val layoutManager = recyclerView.layoutManager
        // spanCount is read once here, so a span count changed later on the same layout manager is
        // not reflected for footers.
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val originalSpanSizeLookup = layoutManager.spanSizeLookup
            
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    return when (viewType) {
                        // With a span count of 3, a footer returns 3 and so fills a whole row;
                        // data rows keep the span sizes from the lookup that was set before.
                        VIEW_TYPE_LOADING, VIEW_TYPE_NO_MORE -> spanCount // 铺满一行
                        else -> originalSpanSizeLookup.getSpanSize(position)
                    }
                }
            }
        }
        // StaggeredGridLayoutManager的FullSpan在onBindViewHolder中处理
        
        // 查找 RecyclerView 是否在 NestedScrollView 中
        val scrollView = findNestedScrollView(recyclerView)
        // setOnScrollChangeListener replaces whatever listener the scroll view had before, and
        // detach sets it to null.
        if (scrollView != null) {
            nestedScrollView = scrollView
            // 只用 OnScrollChangeListener 检测嵌套滚动
            scrollView.setOnScrollChangeListener(nestedScrollListener)
            Log.d("BaseBindingAdapter", "检测到 RecyclerView 在 NestedScrollView 中，已设置滚动监听")
        }
        
        // 初始时检测是否需要自动加载（数据不满一屏时）
        scheduleAutoLoadMore()
    }
    
    /**
     * Walks parents up from the RecyclerView and returns the nearest NestedScrollView ancestor, or
     * null once a parent is not a ViewGroup.
     */
    private fun findNestedScrollView(view: View?): NestedScrollView? {
        // A null view returns null straight away.
        var currentView: View? = view ?: return null
        var parent = currentView?.parent
        while (parent != null) {
            if (parent is NestedScrollView) {
                return parent
            }
            // A parent that is not a ViewGroup, such as the view root at the top of the tree, ends
            // the walk.
            currentView = if (parent is ViewGroup) parent else null
            parent = currentView?.parent
        }
        return null
    }
    
    /**
     * 为footer视图设置FullSpan布局参数（瀑布流专用）
     * 处理逻辑：
     * 1. 如果ViewHolder的itemView已经设置了StaggeredGridLayoutManager.LayoutParams，直接设置FullSpan
     * 2. 否则，如果当前是StaggeredGridLayoutManager，创建新的StaggeredGridLayoutManager.LayoutParams
     */
    private fun setupFullSpanLayoutParams(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        
        // 处理瀑布流FullSpan设置
        when {
            // 情况1：已经是StaggeredGridLayoutManager.LayoutParams，直接设置
            layoutParams is StaggeredGridLayoutManager.LayoutParams -> {
                // The params object is changed in place, and StaggeredGridLayoutManager reads
                // isFullSpan at its next layout.
                layoutParams.isFullSpan = true
            }
            // 情况2：不是StaggeredGridLayoutManager.LayoutParams，需要创建新的
            else -> {
                val rv = recyclerView
                if (rv != null) {
                    val layoutManager = rv.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        // 创建新的LayoutParams，宽度铺满，保留原来的height
                        val width = RecyclerView.LayoutParams.MATCH_PARENT
                        // A fixed positive height is kept; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
                        // both become WRAP_CONTENT.
                        val height = if (layoutParams.height > 0) {
                            layoutParams.height
                        } else {
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        }
                        
                        // New params are only created under StaggeredGridLayoutManager; for linear
                        // and grid layouts the footer's params are left as they are.
                        val newLayoutParams = StaggeredGridLayoutManager.LayoutParams(width, height)
                        newLayoutParams.isFullSpan = true
                        holder.itemView.layoutParams = newLayoutParams
                    }
                }
            }
        }
    }

    /**
     * Removes the listeners and pending tasks tied to this RecyclerView, so attaching to another
     * one starts with a clean state.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        nestedScrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        nestedScrollView = null
        // 清理加载更多的待处理任务
        loadMoreRunnable?.let { recyclerView.removeCallbacks(it) }
        loadMoreRunnable = null
        pendingLoadMore = false
        this.recyclerView = null
        // This also removes the pending auto-load checks; the delayed onLoadMoreListener call is
        // kept. isLoading and showLoading are left as they are.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Footer holders get full span again every time they enter the window, on top of creation and
     * binding.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 确保footer视图的FullSpan设置正确
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val viewType = getItemViewType(position)
            if (viewType == VIEW_TYPE_LOADING || viewType == VIEW_TYPE_NO_MORE) {
                setupFullSpanLayoutParams(holder)
            }
        }
    }

    /**
     * The only place that sets isLoading, shows the loading row and schedules the listener call;
     * each trigger path ends here.
     */
    private fun startLoadMore() {
        Log.d("BaseBindingAdapter", "startLoadMore: isLoading=${isLoading}, hasMore=$hasMore, showLoading=$showLoading, showNoMore=$showNoMore")
        
        // A queued task can run after another path has already started a load or after hasMore
        // turned false; the pending markers are cleared so nothing stays waiting.
        if (isLoading || !hasMore) {
            Log.d("BaseBindingAdapter", "startLoadMore: 条件不满足，重置状态，isLoading=$isLoading, hasMore=$hasMore")
            // 条件不满足时，重置状态，防止状态残留
            pendingLoadMore = false
            loadMoreRunnable = null
            return
        }
        
        // 开始加载前，先设置加载状态，防止重复触发
        isLoading = true
        // 重置待处理状态，因为已经开始加载了
        pendingLoadMore = false
        loadMoreRunnable = null
        
        // With 15 items the footer index is 15; the "no more" row there is removed before the
        // loading row is inserted at the same index.
        val itemCountBefore = dataList.size
        Log.d("BaseBindingAdapter", "startLoadMore: 开始加载，dataSize=$itemCountBefore")
        
        // 只有在没有显示加载中状态时，才添加新的加载中项
        if (!showLoading) {
            showLoading = true
            Log.d("BaseBindingAdapter", "startLoadMore: 显示 loading item")
            
            // 如果同时显示了"没有更多数据"提示，先移除它
            if (showNoMore) {
                showNoMore = false
                notifyItemRemoved(itemCountBefore)
            }
            
            // 显示加载中状态
            notifyItemInserted(itemCountBefore)
        } else {
            Log.d("BaseBindingAdapter", "startLoadMore: loading item 已显示，不重复插入")
        }
        
        // 延迟 1 秒后回调 onLoadMoreListener
        Log.d("BaseBindingAdapter", "startLoadMore: 延迟 1 秒后调用 onLoadMoreListener")
        // The listener is read when the one-second delay ends, so the one that runs is the one set
        // at that moment, not at the time of the call.
        loadMoreHandler.postDelayed({
            Log.d("BaseBindingAdapter", "startLoadMore: 延迟后执行，调用 onLoadMoreListener")
            onLoadMoreListener?.invoke()
        }, 1000)
    }

    /**
     * Must be called after each load. When addData has already removed the loading row,
     * showLoading is false and only the flags are reset; the row is removed here when the page
     * added no data.
     */
    fun finishLoadMore() {
        Log.d("BaseBindingAdapter", "finishLoadMore: isLoading=$isLoading, showLoading=$showLoading, hasMore=$hasMore, dataSize=${dataList.size}")
        
        // Clearing this first lets the auto-check scheduled below start the next page if the list
        // still does not fill the screen.
        isLoading = false
        // 重置待处理状态，确保新的滚动事件可以正常触发
        pendingLoadMore = false
        loadMoreRunnable?.let { 
            Log.d("BaseBindingAdapter", "finishLoadMore: 清理延迟任务")
            recyclerView?.removeCallbacks(it)
        }
        loadMoreRunnable = null
        
        // 移除加载中状态
        if (showLoading) {
            // The loading row sits at the current data size, so its index is read after any data
            // has been added.
            showLoading = false
            val itemCountAfter = dataList.size
            Log.d("BaseBindingAdapter", "finishLoadMore: 移除 loading item")
            notifyItemRemoved(itemCountAfter)
        }
        
        // 加载完成后，延迟检测是否需要继续自动加载（数据不满一屏时）
        Log.d("BaseBindingAdapter", "finishLoadMore: 调度自动加载检查")
        // This check can start the next page again with no scroll event, for example when a short
        // page still leaves the list unscrollable.
        scheduleAutoLoadMore()
    }
    
    /**
     * 安全执行加载更多，如果RecyclerView正在布局则延迟执行
     */
    private fun safeStartLoadMore() {
        // Does nothing while detached. During a layout pass, RecyclerView refuses adapter change
        // notifications with an IllegalStateException, so the start is posted to run after the
        // pass.
        val rv = recyclerView ?: return
        Log.d("BaseBindingAdapter", "safeStartLoadMore: isInLayout=${rv.isInLayout}, isComputingLayout=${rv.isComputingLayout}")
        if (rv.isInLayout || rv.isComputingLayout) {
            // RecyclerView正在布局，延迟执行
            Log.d("BaseBindingAdapter", "safeStartLoadMore: 正在布局，延迟执行")
            rv.post {
                startLoadMore()
            }
        } else {
            startLoadMore()
        }
    }
    
    /**
     * 延迟执行自动加载检测，避免在布局过程中触发
     */
    private fun scheduleAutoLoadMore() {
        // Does nothing before attach or after detach.
        Log.d("BaseBindingAdapter", "scheduleAutoLoadMore: recyclerView=${recyclerView != null}")
        // Clearing handler drops any check still waiting out its delay, including retry loops, so
        // only the latest one runs; loadMoreHandler is a separate instance, so a pending listener
        // call survives.
        recyclerView?.let { rv ->
            // 清除之前的延迟任务
            handler.removeCallbacksAndMessages(null)
            // 延迟到布局完成后执行
            rv.post {
                // The RecyclerView post places the check after the current layout work, and the
                // extra 300 ms lets the new rows be measured before positions are read.
                Log.d("BaseBindingAdapter", "scheduleAutoLoadMore: 延迟 300ms 后执行 checkAndAutoLoadMore")
                handler.postDelayed({
                    checkAndAutoLoadMore()
                }, 300) // 延迟300ms
            }
        }
    }
    
    /**
     * 检查并自动触发加载（当已滑到底部且无法继续滚动时）
     */
    private fun checkAndAutoLoadMore() {
        // An empty list is never auto-loaded, so the first page has to come from updateData or
        // addData.
        val rv = recyclerView ?: return
        Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: onLoadMoreListener=${onLoadMoreListener != null}, isLoading=$isLoading, hasMore=$hasMore, dataSize=${dataList.size}")
        
        if (onLoadMoreListener == null || isLoading || !hasMore || dataList.isEmpty()) {
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: 条件不满足，返回")
            return
        }
        
        val layoutManager = rv.layoutManager ?: return
        
        // 确保RecyclerView已经完成测量和布局
        if (rv.width == 0 || rv.height == 0) {
            // Retries every 100 ms until the view has a size; detach clears handler and
            // recyclerView, which ends the loop.
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: RecyclerView 未测量完成，延迟重试")
            // 尺寸还未确定，延迟重试
            handler.postDelayed({
                checkAndAutoLoadMore()
            }, 100)
            return
        }
        
        // 获取当前可见item位置
        val firstVisible = getFirstVisiblePosition(layoutManager)
        val lastVisible = getLastVisiblePosition(layoutManager)
        
        // NO_POSITION, or a layout manager that is not supported, gives -1 here, and that also
        // causes a retry.
        if (firstVisible < 0 || lastVisible < 0) {
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: 可见位置无效，延迟重试")
            // 位置无效，延迟重试
            handler.postDelayed({
                checkAndAutoLoadMore()
            }, 100)
            return
        }
        
        // 检查是否不满一屏（第一个可见item为0，最后一个可见item为数据的最后一个）
        if (firstVisible == 0 && lastVisible >= dataList.size - 1) {
            // 不满一屏，无法滑动触发，直接加载下一页
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: 不满一屏，自动加载")
            // For example, 3 items in a tall list give firstVisible 0 and lastVisible 2 >= 2, so
            // the next page is loaded because no scroll can trigger it.
            safeStartLoadMore()
            return
        }
        
        // 检查最后可见item是否是数据的最后一个（判断是否已经滑到底部）
        val isAtBottom = lastVisible >= dataList.size - 1
        
        // 检查是否还能继续向下滚动
        val canScrollDown = rv.canScrollVertically(1)
        
        // Unlike the scroll path, this check needs the list to be unable to scroll further down,
        // not just to be within the threshold.
        Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: firstVisible=$firstVisible, lastVisible=$lastVisible, isAtBottom=$isAtBottom, cannotScrollDown=${!canScrollDown}")
        
        // 对于StaggeredGridLayoutManager，需要检查所有列的位置
        val shouldTrigger = if (layoutManager is StaggeredGridLayoutManager) {
            // 找到每一列最后可见的item位置
            val lastVisibleItemsArray = layoutManager.findLastVisibleItemPositions(null)
            // Only one column can hold the last item, so it is enough that some column's last
            // visible position reaches dataList.size - 1; !canScrollDown covers the other columns.
            val allColumnsAtBottom = lastVisibleItemsArray.any { it >= dataList.size - 1 }
            // The visible-position test alone can pass while other columns still extend below the
            // screen; the canScrollDown test handles that case.
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: StaggeredGrid, allColumnsAtBottom=$allColumnsAtBottom")
            // 所有列都在底部，且无法继续滚动时，触发加载
            allColumnsAtBottom && !canScrollDown
        } else {
            // 对于LinearLayoutManager和GridLayoutManager，如果最后可见item是数据的最后一个，且无法继续滚动，则触发加载
            isAtBottom && !canScrollDown
        }
        
        // When this is false the check stops, and the next scroll event or data change schedules
        // another one.
        if (shouldTrigger) {
            // 已经滑到底部且无法继续滚动，自动触发加载
            Log.d("BaseBindingAdapter", "checkAndAutoLoadMore: 触发自动加载")
            safeStartLoadMore()
        }
    }
    
    /**
     * 主动检查嵌套滚动场景下是否需要加载更多（只判断最后可见item是否已经显示）
     */
    private fun checkLoadMoreForNestedScrollView() {
        // Used in place of checkLoadMore when a NestedScrollView ancestor exists; it tests only
        // the last visible position against the threshold.
        Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView: onLoadMoreListener=${onLoadMoreListener != null}, isLoading=$isLoading, hasMore=$hasMore")
        
        if (onLoadMoreListener == null || isLoading || !hasMore) {
            Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView: 条件不满足，直接返回")
            return
        }
        
        val rv = recyclerView ?: return
        val layoutManager = rv.layoutManager ?: return
        
        // 获取最后可见item位置
        val lastVisible = getLastVisiblePosition(layoutManager)
        
        // 只判断最后可见item是否是数据的最后一个（或最后threshold个之一）
        val dataSize = dataList.size
        Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView: lastVisible=$lastVisible, dataSize=$dataSize, threshold=$loadMoreThreshold")
        
        // With 20 items and a threshold of 1, this requires lastVisible >= 19. Unlike
        // checkLoadMore, there is no full-screen exception here.
        if (lastVisible >= 0 && (lastVisible >= dataSize - loadMoreThreshold)) {
            // 到达阈值，准备触发加载更多
            Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView: 到达阈值，准备触发加载更多")
            // Only one task is queued at a time; a newer scroll event replaces the older task.
            loadMoreRunnable?.let { rv.removeCallbacks(it) }
            // fromNativeSc = false makes the task check only the last visible position again when
            // it runs.
            loadMoreRunnable = LoadMoreTask(rv, fromNativeSc = false)
            pendingLoadMore = true
            Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView: 提交延迟任务")
            rv.post(loadMoreRunnable!!)
        }
    }

    /**
     * Runs on every onScrolled call, including calls with dx = dy = 0 after a layout, and in
     * either direction.
     */
    private fun checkLoadMore(recyclerView: RecyclerView) {
        Log.d("BaseBindingAdapter", "checkLoadMore: onLoadMoreListener=${onLoadMoreListener != null}, isLoading=$isLoading, hasMore=$hasMore")
        
        // These early returns are repeated inside LoadMoreTask, because the flags can change
        // between the post and the run.
        if (onLoadMoreListener == null || isLoading || !hasMore) {
            Log.d("BaseBindingAdapter", "checkLoadMore: 条件不满足，直接返回")
            return
        }

        // A layout manager that is not linear, grid or staggered gives -1 positions, and so never
        // triggers here.
        val layoutManager = recyclerView.layoutManager ?: return

        // 获取当前可见item位置
        val firstVisibleItem = getFirstVisiblePosition(layoutManager)
        val lastVisibleItem = getLastVisiblePosition(layoutManager)

        Log.d("BaseBindingAdapter", "checkLoadMore: firstVisible=$firstVisibleItem, lastVisible=$lastVisibleItem, dataSize=${dataList.size}, threshold=$loadMoreThreshold")

        // -1 appears before the first layout and for layout managers that are not supported.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            Log.d("BaseBindingAdapter", "checkLoadMore: 可见位置无效，返回")
            return
        }
        
        // 检查是否不满一屏
        if (firstVisibleItem == 0 && lastVisibleItem >= dataList.size - 1) {
            // 不满一屏，不需要加载更多
            Log.d("BaseBindingAdapter", "checkLoadMore: 不满一屏，返回")
            // A list that fits on one screen is left to checkAndAutoLoadMore, because scrolling is
            // not possible there.
            return
        }
        
        // Footer rows are not counted, so the threshold is measured against data items only.
        val totalCount = dataList.size

        // 当滑动到接近底部时触发加载更多
        // 即当最后一个可见item距离总数小于阈值时，表示快到底部了
        if (lastVisibleItem >= totalCount - loadMoreThreshold) {
            // For example, with 20 items and a threshold of 3, lastVisible 17 triggers here and 16
            // does not.
            Log.d("BaseBindingAdapter", "checkLoadMore: 到达阈值，准备触发加载更多，pendingLoadMore=$pendingLoadMore")
            
            // 如果之前已经提交了延迟任务，先取消它
            loadMoreRunnable?.let { 
                Log.d("BaseBindingAdapter", "checkLoadMore: 取消之前的延迟任务")
                recyclerView.removeCallbacks(it) 
            }
            
            // 创建新的延迟任务
            loadMoreRunnable = LoadMoreTask(recyclerView, fromNativeSc = true)
            
            // 在RecyclerView内部滚动，延迟执行可以等待布局稳定
            pendingLoadMore = true
            Log.d("BaseBindingAdapter", "checkLoadMore: 提交延迟任务，pendingLoadMore=true")
            // The task runs after the current scroll frame and checks the positions again before
            // loading.
            recyclerView.post(loadMoreRunnable!!)
        } else {
            // Scrolling back above the threshold removes a task that has not run yet, so a brief
            // touch at the bottom does not load.
            Log.d("BaseBindingAdapter", "checkLoadMore: 未到达阈值，lastVisible=$lastVisibleItem, dataSize=$totalCount, threshold=$loadMoreThreshold")
            // 如果不在触发范围内，取消之前的延迟任务
            loadMoreRunnable?.let {
                Log.d("BaseBindingAdapter", "checkLoadMore: 不在触发范围内，取消延迟任务")
                recyclerView.removeCallbacks(it)
                loadMoreRunnable = null
                pendingLoadMore = false
            }
        }
    }

    /**
     * In a staggered grid each span reports its own first visible position, and the smallest of
     * them is the top of the screen.
     */
    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val positions = layoutManager.findFirstVisibleItemPositions(null)
                // A span with no visible item reports RecyclerView.NO_POSITION (-1), which then
                // becomes the minimum, and callers read that as invalid.
                positions.minOrNull() ?: -1
            }
            else -> -1
        }
    }

    /**
     * The largest of the per-span last positions is the lowest item on screen; other layout
     * managers give -1.
     */
    private fun getLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val positions = layoutManager.findLastVisibleItemPositions(null)
                // If every span reports NO_POSITION, the maximum is -1, and the trigger tests
                // fail.
                positions.maxOrNull() ?: -1
            }
            else -> -1
        }
    }

    // 普通数据项 View Holder
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    
    // Loading View Holder
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // No More View Holder
    inner class NoMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) 

    /**
     * Posted to the RecyclerView's message queue by the two scroll checks; it runs after the
     * current frame and decides again, because data or layout may change in between.
     */
    private inner class LoadMoreTask(
        private val rv: RecyclerView,
        private val fromNativeSc: Boolean
    ) : Runnable {
        override fun run() {
            Log.d("BaseBindingAdapter", if (fromNativeSc) "checkLoadMore Runnable: 开始执行，isLoading=$isLoading, hasMore=$hasMore, pendingLoadMore=$pendingLoadMore" else "checkLoadMoreForNestedScrollView Runnable: 开始执行")
            
            // 重置 pendingLoadMore 标志（在进入函数后立即重置，避免阻塞新事件）
            pendingLoadMore = false
            // These markers are cleared before any check, so a new scroll event can queue a new
            // task even when this one gives up.
            loadMoreRunnable = null
            
            // 再次检查所有条件（防止状态改变）
            if (isLoading || !hasMore || onLoadMoreListener == null) {
                // Both modes return when a load is running, when there is no more data or when no
                // listener is set; only the scroll mode logs the reason.
                if (fromNativeSc) {
                    Log.d("BaseBindingAdapter", "checkLoadMore Runnable: 条件不满足，isLoading=$isLoading, hasMore=$hasMore, onLoadMoreListener=${onLoadMoreListener != null}")
                }
                return
            }
            
            // 重新检查是否还在触发范围内（因为布局可能已经改变）
            val layoutManager = rv.layoutManager ?: return
            
            // The scroll mode also needs a valid first position, which ensures the layout has
            // items on screen before loading.
            if (fromNativeSc) {
                val currentFirstVisible = getFirstVisiblePosition(layoutManager)
                val currentLastVisible = getLastVisiblePosition(layoutManager)
                val currentDataSize = dataList.size
                val threshold = loadMoreThreshold
                Log.d("BaseBindingAdapter", "checkLoadMore Runnable: currentFirstVisible=$currentFirstVisible, currentLastVisible=$currentLastVisible, currentDataSize=$currentDataSize, threshold=$threshold")
                
                // 只判断是否还在触发范围内
                if (currentFirstVisible >= 0 && currentLastVisible >= 0 && 
                    currentLastVisible >= currentDataSize - threshold) {
                    Log.d("BaseBindingAdapter", "checkLoadMore Runnable: 满足条件，调用 startLoadMore")
                    // startLoadMore is called directly because this code runs from the message
                    // queue, outside any layout pass.
                    startLoadMore()
                } else {
                    Log.d("BaseBindingAdapter", "checkLoadMore Runnable: 不再满足触发条件，不执行加载")
                }
            } else {
                // 只判断是否还在触发范围内
                val currentLastVisible = getLastVisiblePosition(layoutManager)
                val currentDataSize = dataList.size
                // The nested mode repeats only the last-position threshold test, the same as its
                // trigger check.
                if (currentLastVisible >= 0 && currentLastVisible >= currentDataSize - loadMoreThreshold) {
                    Log.d("BaseBindingAdapter", "checkLoadMoreForNestedScrollView Runnable: 满足条件，调用 startLoadMore")
                    startLoadMore()
                }
            }
        }
    }
}
