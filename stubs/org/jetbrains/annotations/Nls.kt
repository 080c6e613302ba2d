// Stand-in for the maker's annotations.
package org.jetbrains.annotations

annotation class Nls(val capitalization: Capitalization) {
  enum class Capitalization { Title, Sentence }
}
