package cc.alvador.lib.social.handler

import cc.alvador.lib.social.entity.ShareContent

/**
 * 分享类
 *
 */
interface ShareHandler {

    /**
     * 分享
     *
     * @param entity
     * @param callback
     */
    fun share(entity: ShareContent, callback: PayCallback?)
}
