/*
 * Activity base that creates, attaches and initializes a presenter during the base initData step,
 * then detaches it on destroy.
 */
package cc.alvador.lib.view.activity

import android.os.Bundle
import cc.alvador.lib.view.base.BasePresenter

/**
 * MVP 基类活动
 */
abstract class BaseMVPActivity<P : BasePresenter> : BaseActivity() {
    protected lateinit var mPresenter: P

    /**
     * Subclasses that override initData must call super, or mPresenter stays uninitialized and
     * onDestroy throws.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mPresenter = createPresenter()
        mPresenter.attachView(this)
        mPresenter.initPresenter()
    }

    abstract fun createPresenter(): P

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
