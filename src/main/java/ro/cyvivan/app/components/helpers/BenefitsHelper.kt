/*
 * Maps benefit type ids to icon drawables and groups a flat benefit list by type id. The first
 * benefit of each type creates the group and gives it its name. Every benefit, the first included,
 * adds its id and name as a detail.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.GroupedBenefit

object BenefitsHelper {
    fun getIconResource(type: Int): Int {
        when (type) {
            1 -> {
                return R.drawable.ic_benefits_finance
            }

            2 -> {
                return R.drawable.ic_benefits_medical
            }

            3 -> {
                return R.drawable.ic_benefits_development
            }

            4 -> {
                return R.drawable.ic_benefits_workplace
            }

            5 -> {
                return R.drawable.ic_benefits_free_time
            }

            else -> {
                // Type ids outside 1 to 5 return 0, which Android never uses as a resource id.
                return 0
            }
        }
    }

    fun groupBenefits(benefits: ArrayList<Benefit>): HashMap<Int, GroupedBenefit> {
        val hashMap = HashMap<Int, GroupedBenefit>()

        benefits.forEach { benefit ->
            if (hashMap.containsKey(benefit.typeId)) {
                // Later benefits of a known type only add details, and their type name is ignored.
                hashMap[benefit.typeId]?.details?.add(
                    GroupedBenefit.GroupedBenefitDetail
                        (id = benefit.id, name = benefit.name)
                )
            } else {
                hashMap[benefit.typeId] = GroupedBenefit().apply {
                    this.name = benefit.type
                    this.details?.add(
                        GroupedBenefit.GroupedBenefitDetail
                            (id = benefit.id, name = benefit.name)
                    )
                }
            }
        }

        // There is one entry per distinct type id, and HashMap order does not follow the input
        // order.
        return hashMap
    }
}
