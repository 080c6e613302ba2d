// Host stand-in: action ids.
package noria.model

data class ActionId(val id: String)
