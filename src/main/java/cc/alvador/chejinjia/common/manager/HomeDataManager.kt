/*
 * Keeps the home page's business items and counts in a single shared instance. Creating it loads
 * the cached list, update time and counts on a background thread and then sets dataReady.
 * requestLoad sends an index request with the last update time, and the canLoad and pendingLoad
 * flags allow one request in flight plus one queued follow-up. A success updates the counts and
 * the time, merges the messages into items and posts a success event; a failure posts a failure
 * event. Both outcomes then call tryLoadNext, and persist writes the state back to the cache.
 */
package cc.alvador.chejinjia.common.manager

import android.os.SystemClock
import cc.alvador.chejinjia.common.cache.HomeCache
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.entity.MessageSummary
import cc.alvador.chejinjia.common.entity.StatisticsEntity
import cc.alvador.chejinjia.common.event.home.UpdateHomeBusinessFailEvent
import cc.alvador.chejinjia.common.event.home.UpdateHomeBusinessSuccessEvent
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.lib.view2.disposeSafely
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import java.util.HashMap
import java.util.LinkedList

/**
 * 首页数据管理：从缓存读取、请求并合并商机信息、持久化到缓存
 */
class HomeDataManager private constructor() {

    companion object {
        /**
         * Lazy creation runs the constructor once, on first access to lazyInstance, and that
         * access is what starts the cache load.
         */
        private val manager by lazy {
            HomeDataManager()
        }

        val lazyInstance: HomeDataManager
            get() = manager
    }

    /**
     * loadData and notifyFailure poll until this is true, so a merge never runs while the cache
     * load could still clear and refill items.
     */
    private var dataReady = false
    private var subscription: Disposable? = null
    /**
     * Set when requestLoad is called while a request is running; any number of such calls collapse
     * into the one follow-up request that tryLoadNext starts.
     */
    private var pendingLoad = false

    /**
     * 首页展示的商机信息
     */
    var items = ArrayList<HomePageEntity>()
        private set

    /**
     * 最近更新时间
     */
    private var updateTime = ""

    var countSummary = StatisticsEntity()
        private set
    /**
     * Filled only by findOrCreateItem, keyed by sf concatenated with hphm.
     */
    private val itemsByKey: MutableMap<String, HomePageEntity> = HashMap()

    // 是否可以立即发起新的请求
    private var canLoad = true

    init {
        doOnLoadFromCache()
    }

    private fun doOnLoadFromCache() {
        doAsync {
            items.clear()
            items.addAll(HomeCache.businessList)
            updateTime = HomeCache.updateTime
            countSummary = HomeCache.indexCount
            dataReady = true
        }
    }

    /**
     * 获取商机信息
     */
    private fun doOnSubscribe() {
        canLoad = false
        // The stored updateTime is the request parameter; it is empty before the first successful
        // load or after reset.
        subscription = ApiConfig.instance.getIndexRequest(updateTime).execute(object : ObjectCallback<MessageSummary>(MessageSummary::class.java) {
            override fun onSuccess(data: MessageSummary) {
                // The empty check runs before loadData overwrites updateTime on its background
                // thread, so it marks the first response after an empty start.
                loadData(data, updateTime == "")
            }

            override fun onError2(code: Int, message: String) {
                super.onError2(code, message)
                notifyFailure(code, message)
            }
        })
    }

    @Synchronized
    fun requestLoad() {
        // Synchronized on the same monitor as tryLoadNext, so checking canLoad and queuing a
        // follow-up cannot interleave with a request finishing.
        if (canLoad) doOnSubscribe() else pendingLoad = true
    }

    fun reset() {
        countSummary = StatisticsEntity()
        items.clear()
        updateTime = ""
        itemsByKey.clear()
        // dataReady becomes true so any wait loop still running in loadData or notifyFailure exits
        // instead of blocking forever.
        dataReady = true
        canLoad = true
        pendingLoad = false
        subscription?.disposeSafely()
    }

    @Synchronized
    fun persist() {
        var caches = ArrayList(items)
        // Only the first 100 entries are cached; for example, a list of 150 keeps indices 0 to 99.
        if (caches.size > 100) caches = ArrayList(caches.take(100))
        HomeCache.businessList = caches
        HomeCache.indexCount = countSummary
        HomeCache.updateTime = updateTime
    }

    fun findOrCreateItem(sf: String, hphm: String): HomePageEntity {
        val key = sf + hphm
        // The key is a plain concatenation: sf "A" and hphm "B12" give "AB12".
        itemsByKey[key]?.let {
            return it
        }
        val find = items.filter {
            it.sf + it.hphm == sf + hphm
        }
        // Only a single match is reused; no match or several matches both lead to a new item being
        // appended.
        if (find.size == 1) return find[0]
        val createItem = HomePageEntity().apply {
            this.sf = sf
            this.hphm = hphm
        }
        items.add(createItem)
        itemsByKey[key] = createItem
        return createItem
    }

    fun markRead(data: HomePageEntity): Boolean {
        // Returns true only when the flag actually changes, so callers can tell whether anything
        // became read.
        if (data.is_read == 1) return false
        return data.run {
            is_read = 1
            true
        }
    }

    fun markItemRead(item: HomePageEntity.MessageItem): Boolean {
        if (item.isRead == 1) return false
        return item.run {
            isRead = 1
            true
        }
    }

    private fun loadData(data: MessageSummary, isFirstLoad: Boolean) {
        doAsync {
            // 更新统计个数
            updateCounts(data)
            // 更新最近时间
            updateTime = data.time

            // 请求太快，数据异步初始化未完成，等待初始化完成
            while (!dataReady) {
                SystemClock.sleep(50)
            }

            // The boolean in the event tells listeners whether this response carried messages to
            // merge.
            if (data.messages.isNotEmpty()) {
                mergeMessages(data, isFirstLoad)
                EventBus.getDefault().post(UpdateHomeBusinessSuccessEvent(true))
            } else {
                EventBus.getDefault().post(UpdateHomeBusinessSuccessEvent(false))
            }

            // Runs after both the merge and the event, so the next request only starts once this
            // response has been applied.
            tryLoadNext()
        }
    }

    @Synchronized
    private fun tryLoadNext() {
        if (pendingLoad) {
            doOnSubscribe()
            // doOnSubscribe has already set canLoad to false, so later calls keep queuing until
            // this request finishes.
            pendingLoad = false
        } else {
            canLoad = true
        }
    }

    private fun notifyFailure(code: Int, message: String) {
        doAsync {
            // 请求太快，数据异步初始化未完成，等待初始化完成
            while (!dataReady) {
                SystemClock.sleep(50)
            }

            EventBus.getDefault().post(UpdateHomeBusinessFailEvent(code, message))

            tryLoadNext()
        }
    }

    private fun updateCounts(data: MessageSummary) {
        // The counts are written into the existing countSummary object rather than into a new one.
        countSummary.cameraCount.count = data.cameraCount
        countSummary.businessCount.count = data.businessOpportunityCount
        countSummary.quoteCount.count = data.quoteCount
        countSummary.dealCount.count = data.finishedCount
    }

    private fun mergeMessages(data: MessageSummary, isFirstLoad: Boolean) {
        // Items matched by a message move from this list to allItems in message order, and the
        // unmatched rest are appended after them.
        val unReadItems = LinkedList<HomePageEntity>()
        unReadItems.addAll(items)
        val allItems = ArrayList<HomePageEntity>()
        data.messages.forEach { message ->
            val findInUnread = unReadItems.filter { it.sf + it.hphm == message.sf + message.hphm }
            val findItem = if (findInUnread.isNotEmpty()) {
                val homeItem = findInUnread[0]
                unReadItems.remove(homeItem)
                allItems.add(homeItem)
                homeItem
            } else {
                // A later message with the same key finds the item it already moved into allItems.
                val findInAll = allItems.filter {
                    it.sf + it.hphm == message.sf + message.hphm
                }
                if (findInAll.isNotEmpty()) {
                    findInAll[0]
                } else {
                    HomePageEntity().apply {
                        sf = message.sf
                        hphm = message.hphm
                        allItems.add(this)
                    }
                }
            }
            findItem.isShowInHomePage = true
            val findMessageItem = findItem.items.filter {
                // Types are grouped by tens: 203 and 207 both round to 200 and share one
                // MessageItem, while 213 rounds to 210 and gets its own.
                it.type / 10 * 10 == message.type / 10 * 10
            }
            val item = if (findMessageItem.isEmpty()) {
                HomePageEntity.MessageItem().apply {
                    type = message.type
                    findItem.items.add(this)
                    // 类型为200时，标记为SingleType
                    if (message.type == 200) {
                        findItem.singleType = 1
                    }
                }
            } else {
                findMessageItem[0]
            }
            // Only a message with a higher id replaces the content and makes the item unread
            // again; an equal or lower id leaves it untouched.
            if (message.id > item.id) {
                findItem.is_read = 0
                item.run {
                    this.id = message.id
                    this.title = message.title
                    this.content = message.content
                    this.isRead = 0
                    this.createdAt = TimeFormatter.parseToMillis(message.createdAt)
                    this.reportNumber = message.reportNumber
                    this.brandImg = message.brandImg
                    this.arrival = message.arrival
                    this.seriesName = message.seriesName
                }
            }
        }
        // Locks the same monitor as persist, so persist cannot copy a list that has been cleared
        // but not yet refilled.
        synchronized(this) {
            items.clear()
            items.addAll(allItems)
            items.addAll(unReadItems)
        }

        // After the first load every item is marked read, so items present at the initial sync do
        // not appear as unread.
        if (isFirstLoad) {
            items.forEach {
                it.is_read = 1
            }
        }
    }
}
