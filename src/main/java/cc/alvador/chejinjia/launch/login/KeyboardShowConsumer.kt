/*
 * An RxJava Consumer that hides the PhoneKeyboard in the dialog held by PhoneFocusListener each
 * time it receives a phone string.
 */
package cc.alvador.chejinjia.launch.login

import cc.alvador.chejinjia.common.widget.keyboard.PhoneKeyboard
import cc.alvador.chejinjia.launch.R
import io.reactivex.functions.Consumer

class KeyboardShowConsumer<T>(val holder: PhoneFocusListener) : Consumer<String> {

    override fun accept(phone: String) {
        // The received phone value is not read.
        holder.dialog.requireView().findViewById<PhoneKeyboard>(R.id.phoneKeyboard).hide()
    }
}
