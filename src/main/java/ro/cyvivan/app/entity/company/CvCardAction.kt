/*
 * Plain holder pairing a card action's title, icon resource and action code.
 */
package ro.cyvivan.app.entity.company

class CvCardAction(
    var title: String? = null,
    var iconResourceId: Int = 0,
    var action: Int = 0
)
