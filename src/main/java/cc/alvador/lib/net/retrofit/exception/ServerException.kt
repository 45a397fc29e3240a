package cc.alvador.lib.net.retrofit.exception

import java.io.IOException

/**
 * 服务器错误
 */
class ServerException(message: String) : IOException(message)
