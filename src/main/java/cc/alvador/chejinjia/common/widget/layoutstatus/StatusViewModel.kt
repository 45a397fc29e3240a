package cc.alvador.chejinjia.common.widget.layoutstatus

import androidx.lifecycle.MutableLiveData

/**
 * 通过 LiveData 发送状态：1 错误，2 加载中，3 内容
 */
class StatusViewModel {

	companion object

	/* 状态绑定的LiveData */
	val statusLiveData: MutableLiveData<Pair<Int, String?>> = MutableLiveData()


	/** 发送内容显示 */
	fun postContent() {
		// postValue works from any thread. If several posts arrive before delivery, only the last
		// is kept.
		statusLiveData.postValue(Pair(3, null))
	}

	/**
	 * 发送正在加载
	 */
	fun postLoading() {
		statusLiveData.postValue(Pair(2, null))
	}

	/**
	 * 发送错误
	 */
	fun postError(str: String) {
		statusLiveData.postValue(Pair(1, str))
	}

}
