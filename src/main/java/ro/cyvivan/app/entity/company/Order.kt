/*
 * Models an order and its line items, which Jackson reads from JSON and Android passes between
 * components as Parcelables. Each class writes its fields to a Parcel in a fixed sequence, and its
 * nested Creator reads them back in that same sequence. Order writes an item count and then each
 * OrderItem's fields inline. Dates use custom Jackson serializers or a fixed day pattern, and go
 * into parcels as Serializable values.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import java.util.ArrayList
import java.util.Date

import ro.cyvivan.app.components.helpers.CustomDateDeserializer
import ro.cyvivan.app.components.helpers.CustomDateSerializer
import ro.cyvivan.app.components.helpers.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * createdAt uses the custom date (de)serializers, while paidAt is read and written as a yyyy-MM-dd
 * string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Order (
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonDeserialize(using = CustomDateDeserializer::class)
        @JsonSerialize(using = CustomDateSerializer::class)
        @set:JsonSerialize(using = CustomDateSerializer::class)
        var createdAt: Date? = null,
        var name: String = "",
        var id: Int = 0,
        var items: ArrayList<OrderItem> = arrayListOf(),
        @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
        var paidAt: Date? = null
) : Parcelable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class OrderItem (
            var finalPrice: String = "",
            var quantity: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(finalPrice)
            dest.writeInt(quantity)
        }

        /**
         * Items compare by value on finalPrice and quantity, which lets Order's generated equals
         * compare its items lists element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as OrderItem

            if (finalPrice != other.finalPrice) return false

            return quantity == other.quantity
        }

        override fun hashCode(): Int {
            return finalPrice.hashCode() * 31 + quantity
        }

        class Creator : Parcelable.Creator<OrderItem> {

            override fun createFromParcel(source: Parcel) : OrderItem {
                // finalPrice is non-null, so a null string read from the parcel throws here
                // instead of being stored.
                return OrderItem(
                        source.readString()!!,
                        source.readInt()
                )
            }

            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField final
            val CREATOR: Parcelable.Creator<OrderItem> = Creator()

            val creator: Parcelable.Creator<OrderItem> by lazy { parcelableCreator<OrderItem>() }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write sequence is createdAt, name, id, item count, each item, then paidAt. It must match
     * Creator.createFromParcel exactly, because any reordering misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(createdAt)
        dest.writeString(name)
        dest.writeInt(id)
        // The count lets the reader know how many item records to consume; an empty list writes 0
        // and nothing else.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeSerializable(paidAt)
    }

    override fun toString(): String {
        return "Order(createdAt=$createdAt, name='$name', id=$id, items=$items, paidAt=$paidAt)"
    }

    class Creator : Parcelable.Creator<Order> {

        override fun createFromParcel(source: Parcel) : Order {
            return Order(
                    source.readSerializable() as Date?,
                    source.readString()!!,
                    source.readInt(),
                    ArrayList<OrderItem>().apply {
                        // A count of 2 means two finalPrice/quantity pairs are read before paidAt.
                        val size = source.readInt()
                        for(i in 0 until size) {
                            this.add(OrderItem.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField final
        val CREATOR: Parcelable.Creator<Order> = Creator()

        val creator: Parcelable.Creator<Order> by lazy { parcelableCreator<Order>() }

    }

}
