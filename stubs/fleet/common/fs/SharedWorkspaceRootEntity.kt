// Host stand-in: workspace roots.
package fleet.common.fs

class SharedWorkspaceRootEntity {
  lateinit var dirAddress: String

  companion object {
    fun all() = com.jetbrains.rhizomedb.all<SharedWorkspaceRootEntity>()
  }
}
