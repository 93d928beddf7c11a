/*
 * Shows one class leaderboard card with an All Time tab and a Last 7 Days tab, each backed by its
 * own adapter, row list, offset, page size, loaded flag and expanded flag. bind resets that state
 * when the item's settingAdapter flag is set, builds the adapters and tabs once per holder, seeds
 * rows and offsets from the item's preloaded lists on first bind, and wires the click and tab
 * listeners. Tab changes go through showAllTimeTab or showLastSevenDaysTab, which collapse both
 * sections. The expand controls and load-more links go through toggleSection, which either
 * re-shows cached rows or calls fetchLeaderboard. fetchLeaderboard shows shimmer rows, loads a
 * page on an IO thread, appends it on the main thread and moves that tab's offset forward by the
 * page size.
 */
package app.dashboard.select

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ListScreenBinding
import app.dashboard.adapters.ClassLeaderboardAdapter
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import app.image.setThrottledClickListener as setDebouncedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The binding is public, so code holding the holder can reach its views directly.
 */
class ClassLeaderboardViewHolder(val binding: ListScreenBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * An expanded section shows every loaded row, and a collapsed one shows at most the first ten.
     * showingAllTime decides which section toggleSection acts on and is set only by bind and the
     * tab show methods.
     */
    private var allTimeExpanded = false
    private var lastSevenDaysExpanded = false
    private var showingAllTime = true

    /**
     * Index of the next row to request. It starts at the preloaded row count on first bind and
     * grows by the page size after each successful fetch, so 10 preloaded rows plus one page gives
     * 40.
     */
    private var allTimeOffset: Int = 0
    private var lastSevenDaysOffset: Int = 0

    /**
     * fetchLeaderboard sends these as the request size and adds them to the offsets. bind resets
     * them to 30.
     */
    private var allTimePageSize: Int = 30
    private var lastSevenDaysPageSize: Int = 30

    private lateinit var lastSevenDaysAdapter: ClassLeaderboardAdapter
    /**
     * Set after the first successful fetch for that tab. From then on, the explore controls
     * re-show the cached rows instead of requesting again.
     */
    private var lastSevenDaysLoaded = false

    private lateinit var allTimeAdapter: ClassLeaderboardAdapter
    private var allTimeLoaded = false

    /**
     * Rows loaded so far, in order: preloaded rows first, then each fetched page appended.
     */
    private var allTimeItems: MutableList<ClassLeaderboardItemDetails> = mutableListOf()
    private var lastSevenDaysItems: MutableList<ClassLeaderboardItemDetails> = mutableListOf()

    /**
     * True until bind has seeded the lists and offsets from an item. Set back to true only when an
     * item arrives with settingAdapter set.
     */
    private var firstBind = true
    private var repository: SelvoLiaSelectDashboardRepo
    /**
     * One shared instance, so removeCallbacks in setupTestScoreInfo can cancel a hide that is
     * still pending.
     */
    private val hideDetailRunnable = Runnable { binding.detailContainer.visibility = View.GONE }

    companion object Creator {
        val layoutRes = R.layout.item_select_dashboard_leaderboard_rv

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassLeaderboardViewHolder {
            val binding = DataBindingUtil.inflate<ListScreenBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return ClassLeaderboardViewHolder(binding)
        }
    }

    init {
        // Built here so a repository exists before any fetch. bind replaces it when it first
        // builds the adapters.
        repository = SelvoLiaSelectDashboardRepo(itemView.resources)
    }

    /**
     * The explore icon and text pass footer false and switch between collapsed and expanded. Both
     * load-more links pass true, which always takes the expanding branch and skips the cached
     * path, so each tap requests the next page. This runs on every bind, so the lambdas use the
     * item bound last.
     */
    private fun bindLoadMoreClicks(item: ClassLeaderboardItemList) {
        binding.exploreLeaderboardIv.setDebouncedClickListener {
            toggleSection(item, false)
        }
        binding.exploreLeaderboardTv.setDebouncedClickListener {
            toggleSection(item, false)
        }
        binding.lastSevenDaysLeaderboardLoadMore.setDebouncedClickListener {
            toggleSection(item, true)
        }
        binding.allTimeLeaderboardLoadMore.setDebouncedClickListener {
            toggleSection(item, true)
        }
    }

    // footer is true when called from one of the load-more links
    private fun toggleSection(item: ClassLeaderboardItemList, footer: Boolean) {
        if (showingAllTime) {
            // The collapse path needs an expanded section and a tap on the explore controls. A
            // load-more tap never collapses.
            if (allTimeExpanded && !footer) {
                if (allTimeOffset < item.leaderboardLength) binding.allTimeLeaderboardLoadMore.visibility =
                    View.VISIBLE
                else binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                // Trims the shown rows to the first ten. With 40 loaded rows only rows 0 to 9
                // stay. With 6 loaded rows all 6 stay.
                if (allTimeItems.isNotEmpty()) {
                    allTimeAdapter.submitList(
                        allTimeItems.subList(
                            0,
                            if (allTimeItems.size < 10) allTimeItems.size else 10
                        )
                    )
                    allTimeAdapter.notifyDataSetChanged()
                }
                allTimeExpanded = false
                // 90 degrees is the collapsed arrow and 270 the expanded one. Every path that
                // changes the expanded flags sets the rotation to match.
                binding.exploreLeaderboardIv.rotation = 90f
                binding.exploreLeaderboardTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.expand_leaderboard)
            } else {
                // The flag is set before any fetch starts. The fetch result arrives through the
                // main-thread scheduler after this method returns, so a second tap while the
                // request runs takes the collapse path.
                allTimeExpanded = true
                // Cached path. Every loaded row is shown again with no request. The load-more link
                // appears only while rows remain, for example at offset 40 of 55 but not at offset
                // 60 of 55.
                if (allTimeLoaded && !footer) {
                    if (allTimeItems.isNotEmpty()) {
                        allTimeAdapter.submitList(allTimeItems)
                        allTimeAdapter.notifyDataSetChanged()
                    }
                    if (allTimeOffset < item.leaderboardLength) binding.allTimeLeaderboardLoadMore.visibility =
                        View.VISIBLE
                    else binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                } else {
                    // This runs on the first expand and on every load-more tap. The fetch
                    // callback, not this method, decides whether the load-more link shows.
                    fetchLeaderboard(
                        item.classId,
                        "leaderboard",
                        allTimeOffset,
                        allTimePageSize,
                        item
                    )
                }
                binding.exploreLeaderboardIv.rotation = 270f
                binding.exploreLeaderboardTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse_leaderboard)
            }
        } else {
            // The same rules as the All Time branch, measured against currentLeaderboardLength.
            if (lastSevenDaysExpanded && !footer) {
                if (lastSevenDaysOffset < item.currentLeaderboardLength) binding.lastSevenDaysLeaderboardLoadMore.visibility =
                    View.VISIBLE
                else binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                binding.exploreLeaderboardIv.rotation = 90f
                if (lastSevenDaysItems.isNotEmpty()) {
                    lastSevenDaysAdapter.submitList(
                        lastSevenDaysItems.subList(
                            0,
                            if (lastSevenDaysItems.size < 10) lastSevenDaysItems.size else 10
                        )
                    )
                    lastSevenDaysAdapter.notifyDataSetChanged()
                }
                lastSevenDaysExpanded = false
                binding.exploreLeaderboardTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.expand_leaderboard)
            } else {
                binding.exploreLeaderboardIv.rotation = 270f
                if (lastSevenDaysLoaded && !footer) {
                    if (lastSevenDaysItems.isNotEmpty()) {
                        lastSevenDaysAdapter.submitList(lastSevenDaysItems)
                        lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    if (lastSevenDaysOffset < item.currentLeaderboardLength) binding.lastSevenDaysLeaderboardLoadMore.visibility =
                        View.VISIBLE
                    else binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                } else {
                    fetchLeaderboard(
                        item.classId,
                        "currentLeaders",
                        lastSevenDaysOffset,
                        lastSevenDaysPageSize,
                        item
                    )
                }
                // The flag is set after the fetch call here. The result callback still runs only
                // after this method returns, so the order matches the All Time branch in effect.
                lastSevenDaysExpanded = true
                binding.exploreLeaderboardTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse_leaderboard)
            }
        }
    }

    /**
     * Switches the card to the secondaryItems list and resets the labels to the collapsed state.
     * It also clears the All Time shimmer container, so placeholders from a running All Time fetch
     * do not show under this tab.
     */
    private fun showLastSevenDaysTab(item: ClassLeaderboardItemList) {
        showingAllTime = false
        // The arrow is reset only if the section being left was expanded. Both flags are then
        // cleared, so the next explore tap expands.
        if (allTimeExpanded) binding.exploreLeaderboardIv.rotation = 90f
        lastSevenDaysExpanded = false
        allTimeExpanded = false
        binding.exploreLeaderboardTv.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.expand_leaderboard)
        binding.subtitle.text =
            "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.aspirants)} (${item.currentLeaderboardLength})"
        binding.secondaryItems.visibility = View.VISIBLE
        binding.items.visibility = View.GONE
        binding.listContainer.removeAllViews()
        binding.listContainer.visibility = View.INVISIBLE
        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
        // A leaderboard of 10 or fewer rows needs no expand control. A length of 10 hides the icon
        // and text, and a length of 11 shows them.
        if (item.currentLeaderboardLength < 11) {
            lastSevenDaysAdapter.submitList(lastSevenDaysItems)
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.GONE
            binding.exploreLeaderboardTv.visibility = View.GONE
        } else {
            lastSevenDaysAdapter.submitList(lastSevenDaysItems)
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.VISIBLE
            binding.exploreLeaderboardTv.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of showLastSevenDaysTab. It shows the items list and clears the Last 7 Days shimmer
     * rows in footer.
     */
    private fun showAllTimeTab(item: ClassLeaderboardItemList) {
        showingAllTime = true
        if (lastSevenDaysExpanded) binding.exploreLeaderboardIv.rotation = 90f
        lastSevenDaysExpanded = false
        allTimeExpanded = false
        binding.exploreLeaderboardTv.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.expand_leaderboard)
        binding.subtitle.text =
            "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.aspirants)} (${item.leaderboardLength})"
        binding.secondaryItems.visibility = View.GONE
        binding.items.visibility = View.VISIBLE
        binding.footer.removeAllViews()
        binding.footer.visibility = View.INVISIBLE
        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
        // The same threshold of 11 as the other tab and as the first bind.
        if (item.leaderboardLength < 11) {
            allTimeAdapter.submitList(allTimeItems)
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.GONE
            binding.exploreLeaderboardTv.visibility = View.GONE
        } else {
            // The cap keeps subList in range when fewer rows are loaded than leaderboardLength
            // reports.
            allTimeAdapter.submitList(allTimeItems.subList(0, if (allTimeItems.size < 10) allTimeItems.size else 10))
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.VISIBLE
            binding.exploreLeaderboardTv.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every bind. Each call replaces the click listener on the info icon instead of adding
     * another one.
     */
    private fun setupTestScoreInfo() {
        binding.testScoreInfoIv.setDebouncedClickListener {
            binding.detailContainer.visibility = View.VISIBLE
            // The details panel hides itself 7 seconds after each tap. Tapping again cancels the
            // earlier timer and starts a new one.
            binding.detailContainer.removeCallbacks(hideDetailRunnable)
            binding.detailContainer.postDelayed(hideDetailRunnable, 7000)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchLeaderboard(
        classId: String,
        fields: String,
        offset: Int,
        limit: Int,
        item: ClassLeaderboardItemList
    ) {
        val holder = this
        if (fields == "currentLeaders") {
            binding.footer.visibility = View.VISIBLE
            // shimmer placeholders while the next page loads
            repeat(
                if (item.currentLeaderboardLength - lastSevenDaysOffset > item.defaultShimmerLoadingItemCount)
                    item.defaultShimmerLoadingItemCount else item.currentLeaderboardLength - lastSevenDaysOffset,
            ) {
                val productMainView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.item_select_dashboard_leaderboard_item_shimmer_loading,
                    binding.footer,
                    false
                )
                binding.footer.addView(productMainView)
            }
            // The request runs on an IO thread, and every callback below runs on the main thread,
            // where the views may be touched.
            repository.fetchClassLeaderboard(classId, fields, lastSevenDaysOffset, lastSevenDaysPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val leaderboardItems = repository.toLeaderboardDetails(it, fields)
                    // A null or empty page leaves the rows unchanged, but it still marks the tab
                    // loaded and advances the offset.
                    if (!leaderboardItems.isNullOrEmpty()) {
                        holder.lastSevenDaysItems.addAll(
                            leaderboardItems
                        )
                        holder.lastSevenDaysAdapter.submitList(
                            lastSevenDaysItems
                        )
                        holder.lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    holder.lastSevenDaysLoaded = true
                    binding.footer.removeAllViews()
                    binding.footer.visibility = View.INVISIBLE
                    // The offset grows by the full page size even when the page is shorter, so 10
                    // becomes 40 after one page.
                    holder.lastSevenDaysOffset += holder.lastSevenDaysPageSize
                    // The load-more link shows only when rows remain and more than the first ten
                    // have been covered. With a length of 55 and an offset of 40 it shows. With a
                    // length of 35 and an offset of 40 it is hidden.
                    if (holder.lastSevenDaysOffset < item.currentLeaderboardLength && holder.lastSevenDaysOffset > 9) {
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.VISIBLE
                        binding.lastSevenDaysLeaderboardLoadMore.paintFlags =
                            binding.lastSevenDaysLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    } else {
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                    }
                }, {
                    // On error only the placeholders are removed. The offset and loaded flag stay
                    // as they were, so the next request asks for the same page.
                    binding.footer.removeAllViews()
                    binding.footer.visibility = View.INVISIBLE
                })
        } else {
            binding.listContainer.visibility = View.VISIBLE
            // shimmer placeholders while the next page loads
            repeat(
                if (item.leaderboardLength - allTimeOffset > item.defaultShimmerLoadingItemCount)
                    item.defaultShimmerLoadingItemCount else item.leaderboardLength - allTimeOffset,
            ) {
                val productMainView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.item_select_dashboard_leaderboard_item_shimmer_loading,
                    binding.listContainer,
                    false
                )
                binding.listContainer.addView(productMainView)
            }
            repository.fetchClassLeaderboard(classId, fields, allTimeOffset, allTimePageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val leaderboardItems = repository.toLeaderboardDetails(it, fields)
                    if (!leaderboardItems.isNullOrEmpty()) {
                        holder.allTimeItems.addAll(
                            leaderboardItems
                        )
                        holder.allTimeAdapter.submitList(
                            allTimeItems
                        )
                        holder.allTimeAdapter.notifyDataSetChanged()
                    }
                    holder.allTimeLoaded = true
                    binding.listContainer.removeAllViews()
                    binding.listContainer.visibility = View.INVISIBLE
                    holder.allTimeOffset += holder.allTimePageSize
                    if (holder.allTimeOffset < item.leaderboardLength && holder.allTimeOffset > 9) {
                        binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                        binding.allTimeLeaderboardLoadMore.paintFlags =
                            binding.allTimeLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    } else {
                        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                    }
                }, {
                    // Besides clearing the placeholders, the All Time error path shows its
                    // load-more link. A tap on that link requests the same offset again.
                    binding.listContainer.removeAllViews()
                    binding.listContainer.visibility = View.INVISIBLE
                    binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                })
        }
    }

    /**
     * Order matters. Reset happens before setup, setup before the listeners that use the adapters,
     * and seeding before the lists are submitted. The final submitList calls make a recycled
     * holder show its own current rows.
     */
    fun bind(item: ClassLeaderboardItemList) {
        setupTestScoreInfo()
        if (item.settingAdapter) {
            // The flag is cleared on the item itself, so only the first bind of a flagged item
            // resets this holder's state.
            item.settingAdapter = false
            allTimeExpanded = false
            lastSevenDaysExpanded = false
            showingAllTime = true

            allTimeOffset = 0
            lastSevenDaysOffset = 0

            allTimePageSize = 30
            lastSevenDaysPageSize = 30

            lastSevenDaysLoaded = false
            allTimeLoaded = false

            allTimeItems = mutableListOf()
            lastSevenDaysItems = mutableListOf()
            firstBind = true
            binding.allTimeLeaderboardLoadMore.visibility = View.GONE
            binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE

            binding.exploreLeaderboardIv.rotation = 90f
            binding.exploreLeaderboardTv.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.expand_leaderboard)
        }
        // The lateinit check runs this setup once per holder. The two tabs are added only here, so
        // rebinding does not duplicate them.
        if (!this::allTimeAdapter.isInitialized) {
            binding.items.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            binding.secondaryItems.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            binding.tabs.addTab(binding.tabs.newTab().setText("All Time"))
            binding.tabs.addTab(binding.tabs.newTab().setText("Last 7 Days"))
            // A remote config flag decides whether the card is shown at all.
            if (RemoteConfigManager.getInstance().isShowLastSevenDaysSelectLeaderboard) {
                binding.card.visibility = View.VISIBLE
            } else {
                binding.card.visibility = View.GONE
            }
            allTimeAdapter = ClassLeaderboardAdapter()
            lastSevenDaysAdapter = ClassLeaderboardAdapter()
            binding.items.adapter = allTimeAdapter
            binding.secondaryItems.adapter = lastSevenDaysAdapter
            binding.secondaryItems.visibility = View.GONE
            repository = SelvoLiaSelectDashboardRepo(itemView.resources)
        }
        bindLoadMoreClicks(item)
        if (firstBind) {
            // The threshold of 11 here matches the tab show methods.
            if (item.leaderboardLength < 11) {
                binding.exploreLeaderboardIv.visibility = View.GONE
                binding.exploreLeaderboardTv.visibility = View.GONE
            } else {
                binding.exploreLeaderboardIv.visibility = View.VISIBLE
                binding.exploreLeaderboardTv.visibility = View.VISIBLE
            }
            binding.subtitle.text =
                "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.aspirants)} (${item.leaderboardLength})"
            firstBind = false
            // The offsets start at size, so the first fetch asks for the row after the last
            // preloaded one. An empty preloaded list gives 0 here.
            lastSevenDaysOffset = item.currentLeaderboard.size
            allTimeOffset = item.leaderboard.size
            allTimeItems = item.leaderboard
            lastSevenDaysItems = item.currentLeaderboard
        }
        allTimeAdapter.submitList(allTimeItems)
        lastSevenDaysAdapter.submitList(lastSevenDaysItems)
        // The listeners of earlier binds are removed first, so one tab change runs the show
        // method once, with the item bound last.
        binding.tabs.clearOnTabSelectedListeners()
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    showAllTimeTab(item)
                } else {
                    showLastSevenDaysTab(item)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
