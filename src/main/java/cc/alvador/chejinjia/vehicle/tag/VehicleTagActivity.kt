/*
 * Screen for a vehicle's tags. It loads every tag once, splits them into the user's own and
 * colleagues' lists, and lets the user add or remove own tags and like colleagues' tags. Each
 * request is bound to this activity and finished by a callback class that edits the adapter data
 * in place and sets RESULT_OK.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.os.Bundle
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.tool.AppRestarter
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.VehicleTagEntity
import cc.alvador.lib.list.ObservableArrayList
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.view2.throttleClick
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.android.synthetic.main.activity_customer_tag.*

/**
 * @desc 编辑标签
 */
class VehicleTagActivity : MyBaseActivity() {

    // Filled from the route arguments sf and hphm in initArgs and sent with every tag request.
    private var customerId = ""
    private var vehicleId = ""
    // Uid of the logged-in user, used to split tags into own and colleague lists; it stays empty
    // if no user is cached.
    private var currentUserId = ""


    // Set in initArgs, so initArgs must run before initView touches it.
    private lateinit var addTagDialog: AddTagDialog
    internal val tagMineAdapter = VehicleTagAdapter()
    internal val tagColleagueAdapter = VehicleTagAdapter()

    override fun getLayoutID(): Int {
        return R.layout.activity_customer_tag
    }

    override fun initView() {
        super.initView()
        tvAddTag.throttleClick {
            addTagDialog.showDialog(supportFragmentManager)
        }

        addTagDialog.setListener {
            // Trims the ends and drops inner line breaks, so " a\nb " becomes "ab"; blank input
            // shows an error instead of sending a request.
            val tag = it.trim().toString().replace("\n", "")
            if (tag.isEmpty()) {
                showErrorRes(R.string.vehicle_tag_input_not_all_space_or_line_break)
            } else {
                addTag(tag)
            }
        }

        // The same ivTag click means remove in the own list and toggle like in the colleague list.
        tagMineAdapter.setOnItemChildClickListener(RemoveTagClickListener(this@VehicleTagActivity))
        tagColleagueAdapter.setOnItemChildClickListener(LikeClickListener(this@VehicleTagActivity))
    }

    override fun initListener() {
        super.initListener()

        loadTags()
    }

    private fun loadTags() {
        layoutStatusView.showLoading()
        VehicleApi.getTagList(customerId, vehicleId).bindLifecycle(this)
                .execute(TagListCallback(this@VehicleTagActivity, VehicleTagEntity::class.java))
    }

    internal fun addTag(tagName: String) {
        VehicleApi.updateTag(customerId, vehicleId, tagName).bindLifecycle(this)
                .execute(AddTagCallback(this@VehicleTagActivity, tagName))
    }

    internal fun removeTag(tagName: String) {
        VehicleApi.getTag(customerId, vehicleId, tagName).bindLifecycle(this)
                .execute(RemoveTagCallback(this@VehicleTagActivity, tagName))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        rvTagMine.layoutManager = FlexboxLayoutManager(this)
        rvTagMine.adapter = tagMineAdapter

        rvTagColleague.layoutManager = FlexboxLayoutManager(this)
        rvTagColleague.adapter = tagColleagueAdapter
    }

    internal fun updateLike(tagName: String, like: Boolean) {
        VehicleApi.addTag(customerId, vehicleId, tagName).bindLifecycle(this)
                .execute(LikeTagCallback(this@VehicleTagActivity, tagName, like))
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        RouteRequest(this).run {
            customerId = getString("sf")
            vehicleId = getString("hphm")
        }

        val userEntity = UserCache.userInfo
        // Without a cached user the app logs out and restarts, and currentUserId is left empty.
        if (userEntity == null) {
            AppRestarter.logoutAndRestart("", true)
        } else {
            currentUserId = userEntity.uid
        }

        // Reuses a dialog that the fragment manager still holds after recreation instead of
        // creating a second one.
        addTagDialog = supportFragmentManager.findFragmentByTag(AddTagDialog.TAG) as AddTagDialog?
            ?: AddTagDialog()
    }

    internal fun distributeTags(tagList: List<VehicleTagEntity>) {
        val mineList = ObservableArrayList<VehicleTagEntity>()
        val colleagueList = ObservableArrayList<VehicleTagEntity>()
        // For example, with currentUserId u1, a tag by u1 goes to the own list flagged
        // self-created, and a tag by u2 whose likes include u1 goes to the colleague list flagged
        // liked.
        tagList.forEach { tag ->
            if (tag.userId == currentUserId) {
                mineList.add(tag)
                tag.isCurrentUserCreate = true
            } else {
                colleagueList.add(tag)
                if (tag.likes.contains(currentUserId)) {
                    tag.isLike = true
                }
            }
        }

        // Replaces both adapters' data, so later callbacks edit these new lists.
        tagMineAdapter.setNewData(mineList)
        tagColleagueAdapter.setNewData(colleagueList)
    }
}
