package cc.alvador.chejinjia.h5.event

/**
 * 关闭所有H5页面
 */
class CloseAllWebViewEvent
