/*
 * Pairs an index with a title resource id, both defaulting to zero.
 */
package ro.cyvivan.app.entity

class MyJobsLabel(var index: Int = 0, var titleResourceId: Int = 0)
