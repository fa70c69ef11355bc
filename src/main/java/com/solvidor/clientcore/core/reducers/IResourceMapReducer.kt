package com.solvidor.clientcore.core.reducers

/**
 * A reducer state that keeps its resources (calls, media events, ...) by id. Its handlers change
 * the state in place and return it; [lastModified] names the resource the last change touched.
 */
interface IResourceMapReducer<T> {
    val items: Map<String, T>
    var lastModified: String?
}

/**
 * Puts the resource that [create] makes under [id], in place of any there.
 */
@Suppress("UNCHECKED_CAST")
internal fun <S : IResourceMapReducer<T>, T> S.new(id: String, create: () -> T): S {
    (items as MutableMap<String, T>)[id] = create()
    lastModified = id
    return this
}

/**
 * Changes the resource kept under [id]; nothing happens when there is none.
 */
internal fun <S : IResourceMapReducer<T>, T> S.modify(id: String, change: T.() -> Unit): S {
    items[id]?.let {
        it.change()
        lastModified = id
    }
    return this
}
