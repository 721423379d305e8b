/*
 * Holds four string constants in a companion object, each computed once by StringDecoder when the
 * companion is initialized.
 */
package unnamed

import com.obraren.step_obraren.StringDecoder

interface StringHolder {
    companion object Holder {
        val KEY_PRIMARY: String = StringDecoder.decode("")
        val KEY_SECONDARY: String = StringDecoder.decode("")
        val KEY_TERTIARY: String = StringDecoder.decode("")
        val token: String = StringDecoder.decode("")
    }
}
