/*
 * Adapts an ObjectCallback to the three lambdas a list controller hands to a fragment's fetchData.
 * Success goes straight to successBlock; on error and on finish, the base handling runs first and
 * its lambda runs after.
 */
package cc.alvador.chejinjia.common.view.list

import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.lib.businessweak.paging.PagedList

class ListLoadCallback<D : PagedList<T>, T>(
    owner: BaseListFragment<D, T>,
    successBlock: (D) -> Unit,
    errorBlock: (Int, String) -> Unit,
    completeBlock: () -> Unit,
    clazz: Class<D>
) : ObjectCallback<D>(clazz) {
    private val successBlock: (D) -> Unit = successBlock
    private val errorBlock: (Int, String) -> Unit = errorBlock
    private val completeBlock: () -> Unit = completeBlock
    private val owner: BaseListFragment<D, T> = owner

    override fun onSuccess(data: D) = successBlock(data)


    /**
     * let only orders the two calls; the value from super is dropped.
     */
    override fun onError2(code: Int, message: String) = super.onError2(code, message).let { errorBlock(code, message) }


    override fun onFinish() = super.onFinish().let { completeBlock() }
}
