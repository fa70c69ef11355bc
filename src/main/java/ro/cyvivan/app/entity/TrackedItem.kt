/*
 * Holds an id, name and timestamp for one item.
 */
package ro.cyvivan.app.entity

class TrackedItem(var id: Int = 0, var name: String = "", var timestamp: Long = 0) {
    /**
     * Items with equal id and name are equal whatever their timestamps, and hashCode mixes only
     * those two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TrackedItem

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
