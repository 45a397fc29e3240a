package cc.alvador.stubserver

import java.math.BigDecimal

/** One line of an account: type 710 recharge, 720 spend, 730 refund; payType 0 the balance, 1 WeChat app, 2 WeChat MP, 3 Alipay. */
internal class PayRecord(val id: Int, val type: Int, val payType: Int, val money: BigDecimal, val serverName: String,
                         val sf: String, val hphm: String, val createdAt: Long)

/** A recharge order waiting for the payment platform's notice. */
internal class RechargeOrder(val orderNo: String, val uid: String, val payType: Int, val money: BigDecimal)

internal class UserData {
    val balance = HashMap<String, BigDecimal>()                 // by uid
    val payRecords = HashMap<String, MutableList<PayRecord>>()  // by uid
    /** GET v1/authUser/payChargeList: id → amount. */
    val rechargeOptions = linkedMapOf(1 to BigDecimal("100"), 2 to BigDecimal("200"), 3 to BigDecimal("500"), 4 to BigDecimal("1000"))
    val orders = LinkedHashMap<String, RechargeOrder>()
    /** Stands for the payment platform: true = an order is paid (and its notice reaches the server) as soon as it is made. */
    var platformPays = false
    /** Real-name data by uid: name to ID number. */
    val certifications = HashMap<String, Pair<String, String>>()
    /** Feedback texts by uid, oldest first. */
    val feedback = HashMap<String, MutableList<String>>()
    var nextId = 1

    fun balanceOf(uid: String): BigDecimal = balance[uid] ?: BigDecimal.ZERO
    fun recordsOf(uid: String) = payRecords.getOrPut(uid) { ArrayList() }

    /** Books [money] on [uid]'s account: 710/730 add, 720 takes. */
    fun book(uid: String, type: Int, payType: Int, money: BigDecimal, serverName: String, sf: String, hphm: String, at: Long) {
        balance[uid] = if (type == 720) balanceOf(uid) - money else balanceOf(uid) + money
        recordsOf(uid).add(PayRecord(nextId++, type, payType, money, serverName, sf, hphm, at))
    }

    /** The platform's notice of a paid order: credits it once. */
    fun paid(order: RechargeOrder, at: Long) {
        if (orders.remove(order.orderNo) != null) book(order.uid, 710, order.payType, order.money, "账户充值", "", "", at)
    }
}

internal val StubServer.userData get() = modules.getOrPut("user") { UserData() } as UserData

/** The user module's endpoints; its data lives in [StubServer.modules]. */
internal fun StubServer.userRoutes() {
    api("GET", "v1/authUser/myCenter") { c ->
        val user = c.user
        val records = recordData
        val now = System.currentTimeMillis()
        val quotes = records.quotesOf(user)
        val queries = records.visibleQueries(user, false)
        Reply.ok(Json.obj("account" to userData.balanceOf(user.uid).toFloat(), "authTrueName" to user.authTrueName,
            "queryCount" to queries.size, "querySuccessCount" to queries.count { it.thirdSuccess == 1 },
            "quoteCount" to quotes.size, "quoteFinishedCount" to quotes.count { RecordData.matches(it, "4", now) },
            "quoteUnexpiredCount" to quotes.count { RecordData.matches(it, "1", now) }))
    }

    // type "" all, "1" spending (720), "2" recharges (710)
    api("GET", "v1/payRecords/list") { c ->
        val data = userData
        val records = data.recordsOf(c.user.uid).filter {
            when (c.param("type").orEmpty()) {
                "" -> true
                "1" -> it.type == 720
                "2" -> it.type == 710
                else -> throw ApiError(Codes.BAD_PARAM, "type 错误")
            }
        }
        Reply.ok(pageResult(c, records.sortedByDescending { it.id }, { it.id.toString() }, { r ->
            Json.obj("payType" to r.payType, "type" to r.type, "money" to r.money.setScale(2).toPlainString(),
                "serverName" to r.serverName, "hphm" to r.hphm, "sf" to r.sf, "createdAt" to Crypto.formatTime(r.createdAt))
        }) + mapOf("account" to data.balanceOf(c.user.uid).setScale(2).toPlainString()))
    }

    api("GET", "v1/authUser/payChargeList") { _ ->
        Reply.ok(userData.rechargeOptions.map { (id, money) -> Json.obj("id" to id, "money" to money.toPlainString()) })
    }

    // payType 3 Alipay → the order string; 1 WeChat → the app's pay parameters
    api("POST", "v1/authUser/accountPay") { c ->
        val p = c.required("payType", "id")
        val data = userData
        val money = data.rechargeOptions[p.getValue("id").toIntOrNull()] ?: throw ApiError(Codes.BAD_PARAM, "充值金额不存在")
        val payType = p.getValue("payType").toIntOrNull()?.takeIf { it == 1 || it == 3 } ?: throw ApiError(Codes.BAD_PARAM, "不支持的支付方式")
        val now = state.tick()
        val order = RechargeOrder("RC$now", c.user.uid, payType, money).also { data.orders[it.orderNo] = it }
        val resp: Any = if (payType == 3) {
            Json.obj("str" to "out_trade_no=${order.orderNo}&total_amount=${money.toPlainString()}&subject=账户充值")
        } else {
            Json.obj("appid" to "wx0000000000000000", "partnerid" to "1900000000", "prepayid" to "wx${order.orderNo}",
                "noncestr" to order.orderNo, "timestamp" to (now / 1000).toString(), "package" to "Sign=WXPay", "sign" to "stub")
        }
        if (data.platformPays) data.paid(order, now)
        Reply.ok(resp)
    }

    api("PUT", "v1/authUser/editPwd") { c ->
        val p = c.required("oldPwd", "pwd")
        if (c.user.password != p.getValue("oldPwd")) throw ApiError(Codes.WRONG_PASSWORD, "原密码错误")
        val pwd = p.getValue("pwd")
        if (pwd.length < 6 || pwd.all { it.isDigit() } || pwd.all { it in 'a'..'z' || it in 'A'..'Z' })
            throw ApiError(Codes.BAD_PARAM, "密码至少6位，且不能为纯数字或纯字母")
        c.user.password = pwd
        Reply.ok(message = "修改成功")
    }

    api("PUT", "v1/authUser/certification") { c ->
        val p = c.required("truename", "identity")
        val name = p.getValue("truename"); val identity = p.getValue("identity")
        if (!Regex("^[\\u4e00-\\u9fa5·]{2,20}$").matches(name)) throw ApiError(Codes.BAD_PARAM, "姓名只能是中文")
        if (!Regex("^\\d{17}[\\dXx]$").matches(identity)) throw ApiError(Codes.BAD_PARAM, "身份证号格式错误")
        if (c.user.authTrueName == 1) throw ApiError(Codes.BAD_PARAM, "已实名认证")
        userData.certifications[c.user.uid] = name to identity
        c.user.name = name
        c.user.authTrueName = 1
        Reply.ok(message = "认证成功")
    }

    api("POST", "v1/systemJwt/suggestion") { c ->
        val content = c.required("content").getValue("content")
        userData.feedback.getOrPut(c.user.uid) { ArrayList() }.add(content)
        Reply.ok(message = "提交成功，感谢您的反馈")
    }
}

// ---------------------------------------------------------------- test hooks (all under the state lock)

/** Books a line on [phone]'s account (710 recharge, 720 spend, 730 refund) and moves its balance. */
fun StubServer.addPayRecord(phone: String, type: Int, money: String, serverName: String, payType: Int = 3, sf: String = "", hphm: String = "") =
    edit { userData.book(userByPhone(phone)!!.uid, type, payType, BigDecimal(money), serverName, sf, hphm, tick()) }

fun StubServer.balanceOf(phone: String): BigDecimal = edit { userData.balanceOf(userByPhone(phone)!!.uid) }

/** The payment platform: true = every recharge order made from now on is paid at once (its notice credits the account). */
fun StubServer.setPlatformPays(pays: Boolean) = edit { userData.platformPays = pays }

/** Feedback texts [phone] sent, oldest first. */
fun StubServer.feedbackOf(phone: String): List<String> = edit { userData.feedback[userByPhone(phone)!!.uid]?.toList() ?: emptyList() }
