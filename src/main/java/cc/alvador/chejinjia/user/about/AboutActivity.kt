/*
 * Screen that only shows the about layout through the base activity.
 */
package cc.alvador.chejinjia.user.about

import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R

class AboutActivity : MyBaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_about
}
