/*
 * Binds a mixed vehicle list for a RecyclerView, in which rows of type 1 show only a time label
 * and rows of type 2 show a vehicle card with a brand icon, plate, series and age, owner, badges
 * and a swipe menu. convert picks the branch by whether timeLabel is empty and hands the vehicle
 * fields to private binders. A shared keyword, set from outside, turns the plate, the owner name
 * and a driver search line into coloured spans, and it affects only rows bound after it is set.
 * The flags showAddVehicleTime and swipeMenuOpened also stay in force across binds until their
 * setters change them.
 */
package cc.alvador.chejinjia.vehicle

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView

import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseMultiItemAdapter
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder
import cc.alvador.lib.widget.recyclerview.swipe.SwipeMenuLayout

import com.blankj.utilcode.util.SpanUtils

/**
 * rightMenuSwipeable is copied onto each vehicle row's SwipeMenuLayout inside convert, so a change
 * reaches only rows bound afterward.
 */
class VehicleAdapter(var rightMenuSwipeable: Boolean) :
    MyBaseMultiItemAdapter<VehicleItemEntity>() {

    /**
     * convert never resets this flag, so while it is true every vehicle row that gets bound closes
     * its menu, until setSwipeMenuOpened(false) is called.
     */
    private var swipeMenuOpened: Boolean = false

    // 添加车辆时间
    private var showAddVehicleTime: Boolean = false

    public fun setShowAddVehicleTime(showAddVehicleTime: Boolean) {
        this.showAddVehicleTime = showAddVehicleTime
    }

    /**
     * The colours are resolved once, when the adapter is built: green marks keyword hits, and gray
     * and black are the surrounding text colours.
     */
    private val greenColor = ResourceUtils.getColor(R.color.common_green_07)

    private val grayColor = ResourceUtils.getColor(R.color.common_gray_9D)

    private val blackColor = ResourceUtils.getColor(R.color.common_black_17)

    /**
     * Empty means no search, and every highlighting path checks this first, because indexOf with
     * an empty pattern returns the start index itself and the splitting loops would never advance.
     */
    private var keyword: String = ""

    /**
     * Registers a layout per item type id; convert itself tells the two kinds apart only by
     * timeLabel, so time rows must carry a non-empty timeLabel and vehicle rows an empty one.
     */
    init {
        // 1：时间标签，2：车辆
        addItemType(1, R.layout.vehicle_recycle_item_vehicle_time)
        addItemType(2, R.layout.vehicle_recycle_item_vehicle)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * 绑定车主信息
     */
    private fun bindOwnerName(helper: BaseViewHolder, it: VehicleEntity) {
        // Only the first driver with isSyr == 1 is shown, and with none the text is cleared so a
        // recycled row keeps no earlier owner. The separator prefix also goes through
        // highlightKeyword, so a keyword found in it is coloured too.
        it.drivers.firstOrNull { driver -> driver.isSyr == 1 }?.let { driver ->
            if (keyword.isEmpty())
                helper.setText(R.id.tvVehicleOwnerName, "  ·  ${driver.name}")
            else
                helper.setText(
                    R.id.tvVehicleOwnerName,
                    highlightKeyword("  ·  ${driver.name}", greenColor, grayColor)
                )
        } ?: helper.setText(R.id.tvVehicleOwnerName, "")
    }

    override fun convert(helper: BaseViewHolder, item: VehicleItemEntity) {
        // A time label row only has tvTime, so every other view lookup must stay inside the else
        // branch.
        if (item.timeLabel.isNotEmpty())
            helper.setText(R.id.tvTime, item.timeLabel)
        else {
            helper.getView<ImageView>(R.id.ivBrandIcon).load(
                item.brandImg,
                R.drawable.common_vehicle_brand_default,
                R.drawable.common_vehicle_brand_default
            )
            //车牌号
            helper.setText(
                R.id.tvPlateNo,
                buildPlateSpan(
                    item.sf,
                    item.hphm,
                    greenColor,
                    blackColor
                )
            )
            // 车系名称 + 车龄
            bindVehicleInfo(helper, item)
            //车主
            bindOwnerName(helper, item)

            // 添加车辆时间
            if (showAddVehicleTime)
                // Both branches write tvAddVehicleTime, so a reused holder never shows a stale
                // time.
                helper.setText(
                    R.id.tvAddVehicleTime,
                    TimeFormatter.formatRelativeTime(item.timeInt)
                )
            else
                helper.setText(R.id.tvAddVehicleTime, "")
            // 车辆信息完整度、进店次数、组名、搜索的结果
            val searchResult = matchDrivers(item)
            // The result is empty when there is no keyword, no drivers or no matching driver, and
            // then the usual badges show; otherwise the badges are hidden and the matched drivers
            // take their place. Visibility is set in both branches because holders are reused.
            if (searchResult.isEmpty()) {
                helper.setVisible(R.id.tvInfoCompleteness, true)
                helper.setVisible(R.id.tvEnterShopCount, true)
                helper.setVisible(R.id.tvGroupName, true)
                helper.setVisible(R.id.tvSearchResult, false)

                bindInfoCompleteness(helper, item.infoCompleteness)
                helper.setText(
                    R.id.tvEnterShopCount,
                    String.format(ResourceUtils.getString(R.string.common_enter_shop_count), item.enterShopCount)
                )
                // tvGroupName was just made visible, so an empty name has to hide it again; longer
                // names keep their first five characters, e.g. "Fleet Customers" shows "Fleet".
                if (item.groupName.isEmpty()) {
                    helper.setVisible(R.id.tvGroupName, false)
                } else helper.setText(
                    R.id.tvGroupName,
                    if (item.groupName.length <= 5) {
                        item.groupName
                    } else {
                        item.groupName.substring(0, 5)
                    }
                )
            } else {
                helper.setVisible(R.id.tvInfoCompleteness, false)
                helper.setVisible(R.id.tvEnterShopCount, false)
                helper.setVisible(R.id.tvGroupName, false)
                helper.setVisible(R.id.tvSearchResult, true)
                helper.setText(R.id.tvSearchResult, searchResult)
            }
            // 左滑的菜单是否可用，有禁用开关
            helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
                .rightMenuSwipeable = rightMenuSwipeable
            // A notify issued while the flag is true collapses the open menus on every row it
            // rebinds.
            if (swipeMenuOpened)
                helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).closeMenu()
            // The card body and the delete button of the swipe menu both report as child clicks of
            // this row.
            helper.addOnClickListener(R.id.clVehicle, R.id.tvDelete)
        }
    }

    fun setSwipeMenuOpened(opened: Boolean) {
        this.swipeMenuOpened = opened
    }

    /**
     * 绑定车辆信息
     */
    private fun bindVehicleInfo(helper: BaseViewHolder, it: VehicleEntity) {
        // The series is skipped when empty, but the age is always added, so the line reads either
        // "series  ·  age" or the age alone.
        val infoList = arrayListOf<String>()
        if (it.seriesName.isNotEmpty()) {
            infoList.add(it.seriesName)
        }
        infoList.add(VehicleInfoFormatter.formatVehicleAge(it.vehicleAge))
        helper.setText(R.id.tvVehicleInfo, infoList.joinToString(separator = "  ·  "))
    }

    //查找司机：无关键字时不显示；有关键字时先匹配非车主司机的姓名，再匹配手机号
    private fun matchDrivers(it: VehicleEntity): CharSequence {
        if (keyword.isEmpty())
            return ""
        val searchDriver = arrayListOf<String>()
        if (it.drivers.isEmpty())
            return ""
        else {
            // Names are taken only from drivers with isSyr == 0, while phones are checked for
            // every driver, so the owner can still appear by phone, and a driver matching on both
            // appears twice. These contains checks are case-sensitive, while highlightKeyword
            // matches regardless of case.
            it.drivers.forEach { driver ->
                if (driver.isSyr == 0 && driver.name.isNotEmpty() && driver.name.contains(keyword))
                    searchDriver.add(driver.name)
            }
            it.drivers.forEach { driver ->
                if (driver.phone.isNotEmpty() && driver.phone.contains(keyword))
                    searchDriver.add(driver.phone)
            }
            // With drivers present but nothing matched, searchDriver is empty and highlightKeyword
            // returns an empty span, which convert treats as no result.
            return when (it.drivers.size) {
                0 -> ""
                else -> {
                    highlightKeyword(searchDriver.joinToString("、"), greenColor, grayColor)
                }
            }
        }
    }

    /**
     * Cuts str around each case-insensitive hit of keyword, appending gray and green segments in
     * order. Hit text keeps its own case: with str "  ·  Anna" and keyword "an", the hit at index
     * 5 gives gray "  ·  ", then green "An", then the tail "na" in gray. Callers must pass a
     * non-empty keyword.
     */
    private fun highlightKeyword(
        str: String,
        keywordColor: Int,
        commonColor: Int
    ): SpannableStringBuilder {
        val spanUtils = SpanUtils()
        var start = 0
        var end: Int = str.indexOf(keyword, start, true)
        while (end != -1) {
            spanUtils.append(str.substring(start, end))
            spanUtils.setForegroundColor(commonColor)

            start = keyword.length + end
            spanUtils.append(str.substring(end, start))
            spanUtils.setForegroundColor(keywordColor)

            end = str.indexOf(keyword, start, true)
        }
        if (start < str.length) {
            spanUtils.append(str.substring(start, str.length))
            spanUtils.setForegroundColor(commonColor)
        }
        return spanUtils.create()
    }

    /**
     * With no keyword, returns the formatter's plate. Otherwise the uppercased keyword is tried as
     * a prefix of sf + hphm, then of hphm alone. The matched prefix is written in green with the
     * "·" inserted by hand, and the remaining text goes to the loop at the end.
     */
    private fun buildPlateSpan(
        sf: String,
        hphm: String,
        primaryColor: Int,
        defaultColor: Int
    ): CharSequence {
        if (keyword.isEmpty())
            return VehicleInfoFormatter.formatPlateNumber(sf, hphm)
        val tempKeyWord = keyword.toUpperCase()
        val spanUtils = SpanUtils()
        val plateNO = sf + hphm
        // 关键字前缀之后剩下的车牌部分
        val rest: String
        if (plateNO.startsWith(tempKeyWord)) {
            when (tempKeyWord.length) {
                // Length 1 assumes the keyword covered sf, so the dot goes after hphm's first
                // character. Length 2 covers sf plus that first character, so the dot follows it
                // directly.
                1 -> {
                    spanUtils.append(tempKeyWord)
                    spanUtils.setForegroundColor(primaryColor)
                    rest = hphm.substring(0, 1)
                        .plus("·")
                        .plus(hphm.substring(1))
                }

                2 -> {
                    spanUtils.append(tempKeyWord)
                    spanUtils.setForegroundColor(primaryColor)
                    rest = "·".plus(hphm.substring(1))
                }

                else -> {
                    // For example, with sf "A", hphm "B12345" and keyword "ab1", the prefix "AB1"
                    // matches "AB12345", so green "AB·1" is appended and rest is "2345".
                    spanUtils.append(
                        tempKeyWord.substring(0, 2)
                            .plus("·")
                            .plus(tempKeyWord.substring(2))
                    )
                    spanUtils.setForegroundColor(primaryColor)
                    rest = plateNO.substring(tempKeyWord.length, plateNO.length)
                }
            }

        } else if (hphm.startsWith(tempKeyWord)) {
            spanUtils.append(sf)
            spanUtils.setForegroundColor(defaultColor)
            if (tempKeyWord.length == 1) {
                spanUtils.append(tempKeyWord)
                spanUtils.setForegroundColor(primaryColor)
                rest = "·".plus(hphm.substring(1))
            } else {
                spanUtils.append(
                    tempKeyWord.substring(0, 1)
                        .plus("·")
                        .plus(tempKeyWord.substring(1))

                )
                spanUtils.setForegroundColor(primaryColor)
                rest = hphm.substring(tempKeyWord.length, hphm.length)
            }
        } else
            rest = VehicleInfoFormatter.formatPlateNumber(sf, hphm)

        // When the keyword covered the whole plate, rest is empty and only the prefix spans are
        // returned.
        if (rest.isEmpty())
            return spanUtils.create()
        // 剩余部分中再次出现的关键字也高亮
        var start = 0
        // This repeats the highlightKeyword splitting over rest, using the uppercased keyword and
        // black instead of gray.
        var end: Int = rest.indexOf(tempKeyWord, start, true)
        while (end != -1) {
            spanUtils.append(rest.substring(start, end))
            spanUtils.setForegroundColor(defaultColor)

            start = tempKeyWord.length + end
            spanUtils.append(rest.substring(end, start))
            spanUtils.setForegroundColor(primaryColor)

            end = rest.indexOf(tempKeyWord, start, true)
        }
        if (start < rest.length) {
            spanUtils.append(rest.substring(start, rest.length))
            spanUtils.setForegroundColor(defaultColor)
        }
        return spanUtils.create()
    }

    /**
     * Only exactly 0 and exactly 100 get their own background, text colour and icon; every other
     * value, including one outside that range, uses the third style.
     */
    private fun bindInfoCompleteness(helper: BaseViewHolder, infoCompleteness: Int) {
        val drawable :Drawable
        val color :Int
        val bgResource : Int
        when (infoCompleteness) {
            0 ->{
                bgResource = R.drawable.vehicle_tv_info_completeness_0_bg
                color = ResourceUtils.getColor(R.color.common_red_FD)
                // The !! throws if the drawable lookup returns null.
                drawable = ResourceUtils.getDrawable(R.drawable.vehicle_info_completeness_0)!!
            }
            100 ->{
                bgResource = R.drawable.vehicle_tv_info_completeness_100_bg
                color = ResourceUtils.getColor(R.color.common_green_07)
                drawable = ResourceUtils.getDrawable(R.drawable.vehicle_info_completeness_100)!!
            }
            else ->{
                bgResource = R.drawable.vehicle_tv_info_completeness_other_bg
                color = ResourceUtils.getColor(R.color.common_green_5D)
                drawable = ResourceUtils.getDrawable(R.drawable.vehicle_info_completeness_other)!!
            }
        }

        helper.setBackgroundRes(
            R.id.tvInfoCompleteness,
            bgResource
        )
        helper.setTextColor(
            R.id.tvInfoCompleteness,
            color
        )

        helper.setText(
            R.id.tvInfoCompleteness,
            String.format(ResourceUtils.getString(R.string.common_info_completeness_progress), infoCompleteness)
        )
        // setCompoundDrawablesRelative draws with the drawable's current bounds, which are empty
        // by default, so a square of dp_11 pixels is set first or no icon would show.
        drawable.bounds = Rect().apply {
            right = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_11)
            bottom = right
        }
        helper.getView<TextView>(R.id.tvInfoCompleteness)
            .setCompoundDrawablesRelative(drawable, null, null, null)
    }
}
