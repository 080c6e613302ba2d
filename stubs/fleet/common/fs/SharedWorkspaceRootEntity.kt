// Host stand-in: workspace roots.
package fleet.common.fs

import com.jetbrains.rhizomedb.entities

class SharedWorkspaceRootEntity {
  lateinit var dirAddress: String

  companion object {
    fun all() = entities.filterIsInstance<SharedWorkspaceRootEntity>()
  }
}
