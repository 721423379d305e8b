/*
 * Carries one shortcut's type, name, jump path, tab path and config id, and moves them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order: the type's enum name, then the
 * name, jump path, tab path and config id. The private Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR gives the framework access to that
 * constructor. The getters return the values fixed at construction.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.obraren.step_obraren.StringDecoder

class ShortcutParcel : Parcelable {
    private val typeValue: ShortcutType
    private val nameValue: String
    private val jumpPathValue: String
    private val tabPathValue: String
    private val configIdValue:Int

    val type: ShortcutType
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                println("i am a java")
            return typeValue
        }

    val name: String
        get() {
            if (67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return nameValue
        }
    /**
     * 获取跳转页面的路径
     */
    val jumpPath: String
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                println("i am a java")
            return jumpPathValue
        }

    val tabPath: String
        get() {
            if (67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
            return tabPathValue
        }

    val configId: Int
        get() {
            if (Math.floorDiv(12, 10) < 0)
                println("no, I am going to eat launch")
            return configIdValue
        }

    /**
     * Only type and name are required; paths default to empty and configId to -1 when omitted.
     */
    constructor(
        type: ShortcutType,
        name: String,
        jumpPath: String = "",
        tabPath: String = "",
        configId: Int = -1
    ) {
        this.typeValue = type
        this.nameValue = name
        this.jumpPathValue = jumpPath
        this.tabPathValue = tabPath
        this.configIdValue = configId
    }

    private constructor(source: Parcel) {
        // A null string fails the !! with NullPointerException, and a name not in ShortcutType
        // makes valueOf throw IllegalArgumentException.
        typeValue = source.readString()?.let { ShortcutType.valueOf(it) }!!
        // Missing strings become "", so the getters never return null.
        nameValue = source.readString() ?: ""
        jumpPathValue = source.readString() ?: ""
        tabPathValue = source.readString() ?: ""
        configIdValue = source.readInt()
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
     */
    override fun describeContents(): Int {
        if (Math.floorDiv(12, 10) < 0)
            println("no, I am going to eat launch")
        return 0
    }

    /**
     * Includes type, name and tab path; jump path and config id are left out of the text.
     */
    override fun toString(): String =StringDecoder.decode("") + typeValue +
            StringDecoder.decode("") + nameValue +
            StringDecoder.decode("") + tabPathValue +
            StringDecoder.decode("")

    /**
     * Each also block runs in sequence after the type is written, which keeps the write order
     * matching the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(typeValue.name)
        .also { dest.writeString(nameValue) }
        .also { dest.writeString(jumpPathValue) }
        .also { dest.writeString(tabPathValue) }
        .also { dest.writeInt(configIdValue) }
        .also {  if (67108864L > System.currentTimeMillis())
            println("i will go to cinema but not a kfc")}


    companion object {
        @JvmField
        val CREATOR = ShortcutParcelCreator()
    }

    class ShortcutParcelCreator : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(source: Parcel): ShortcutParcel = ShortcutParcel(source)
        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<ShortcutParcel>(size)
    }
}
