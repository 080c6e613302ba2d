// Host stand-in: entity store, one in-memory list.
package com.jetbrains.rhizomedb

import kotlin.reflect.KClass

val entities = mutableListOf<Any>()

inline fun <reified E> all() = entities.filterIsInstance<E>()

open class ChangeScope {
  fun <E : Any> new(c: KClass<E>, init: E.() -> Unit) =
    c.java.getDeclaredConstructor().newInstance().apply(init).also(entities::add)
}

fun <E : Any> singleton(c: KClass<E>) = entities.filterIsInstance(c.java).single()
