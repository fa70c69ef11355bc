package ro.cyvivan.app.modules.common.filters.entity

/** The kind of a filter chip (ChipFilter); the files name only the default one. */
enum class ChipType {
    TYPE_DEFAULT
}
