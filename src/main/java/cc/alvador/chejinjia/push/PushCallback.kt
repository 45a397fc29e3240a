/*
 * Push event contract; PushEventRelay implements it and forwards each event to whatever
 * PushRegistry.callback holds.
 */
package cc.alvador.chejinjia.push

interface PushCallback {
    fun onRegister(phoneType: String, token: String)
    fun onMessage(json: String)
    fun onNotification(json: String)
    fun onUnregister(phoneType: String)
    fun onBadgeChanged(badge: Int)
}
