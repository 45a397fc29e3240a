package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.stubserver.StubServer

/** Stores a session as launch/login/LoginCallback does (token, user, user storage); returns the token. */
fun StubServer.signIn(phone: String = StubServer.SEED_PHONE): String {
    val token = login(phone)
    val user = UserEntity().also { it.token = token; it.phone = phone; it.uid = edit { userByPhone(phone)!!.uid } }
    AuthorityManager.getLazyInstance().token = token
    UserCache.userInfo = user
    CacheManager.initUserStorage(user.uid)
    return token
}

/** The session kept in memory outlives a test (one JVM); a new process would start without it. */
fun signOut() {
    AuthorityManager.getLazyInstance().token = ""
}
