package ro.cyvivan.app.entity.openapi

/**
 * Zero is Android's null resource id, so the default labelResource names no label.
 */
data class SortOption(
    val sortId: String = "",
    val labelResource: Int = 0, // resource id is stable in immutable class
)
