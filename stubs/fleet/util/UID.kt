// Host stand-in: unique ids.
package fleet.util

import java.util.UUID

data class UID(val id: String) {
  companion object {
    fun random() = UID(UUID.randomUUID().toString())
  }
}
