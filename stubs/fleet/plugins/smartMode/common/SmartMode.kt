// Host stand-in: smart-mode problems and backend restarts.
package fleet.plugins.smartMode.common

import com.jetbrains.rhizomedb.entities
import fleet.api.HostId
import fleet.kernel.SharedChangeScope
import fleet.plugins.smartMode.protocol.BackendKind
import fleet.util.UID

data class SmartModeProblemId(val id: String)

class SmartModeProblemEntity {
  lateinit var problemId: SmartModeProblemId
  var data = mapOf<String, String>()
}

val Map<String, String>.host get() = get("host")?.let(::HostId)

fun SharedChangeScope.deleteSmartModeProblemEntity(id: SmartModeProblemId, host: HostId?) {
  entities.removeIf { it is SmartModeProblemEntity && it.problemId == id && (host == null || it.data.host == host) }
}

class BackendRestartMarkerEntity {
  lateinit var uid: UID
  lateinit var backendKind: BackendKind
  var restartRequested = false
  lateinit var hostId: HostId
}
