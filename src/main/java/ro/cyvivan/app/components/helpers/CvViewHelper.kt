/*
 * Holds the minimum and maximum salary for each currency and the two currency codes as constants.
 */
package ro.cyvivan.app.components.helpers

object CvViewHelper {

    public const val MIN_SALARY_EUR = 350
    public const val MAX_SALARY_EUR = 8000
    public const val MIN_SALARY_RON = 350
    public const val MAX_SALARY_RON = 40000
    public const val CURRENCY_EUR = "EUR"
    public const val CURRENCY_RON = "RON"
}
