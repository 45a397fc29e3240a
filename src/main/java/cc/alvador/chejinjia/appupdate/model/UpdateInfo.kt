package cc.alvador.chejinjia.appupdate.model

/**
 * 更新信息模型
 *
 */
class UpdateInfo {
    /**
     * 是否强制更新
     */
    var isForce: Int = 0

    /**
     * 是否更新
     */
    var isUpdate: Int = 0

    /**
     * apk大小
     */
    var size: Long = 0

    /**
     * apk文件路径
     */
    var path: String = ""

    /**
     * 版本
     */
    var version: String = ""

    /**
     * apk的md5
     */
    var md5: String = ""

    /**
     * 版本描述
     */
    var desc: String = ""
}
