/*
 * Holds a push switch that defaults to 1, and a list of integers that starts empty.
 */
package cc.alvador.chejinjia.home.entity

import java.util.ArrayList

/**
 * 推送设置配置实体
 */
class PushConfigEntity {
    /**
     * 是否开启推送
     */
    var isPush: Int = 1
    var data: ArrayList<Int> = arrayListOf()
}
