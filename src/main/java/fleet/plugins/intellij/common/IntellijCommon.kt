/*
 * Shared declarations: a smart-mode problem id, an Int setting key named intellij.backend.xmx.mb,
 * and a mutable entity that carries a notification's texts, an optional host and the new xmx value
 * in MB.
 */
package fleet.plugins.intellij.common

import fleet.api.HostId
import fleet.common.settings.SettingKey
import fleet.plugins.smartMode.common.SmartModeProblemId

val intelliJDownloadFailed = SmartModeProblemId("intellij-download-failed")

object IntellijSettingKeys {
  val backendXmxMbSettingKey = SettingKey<Int>("intellij.backend.xmx.mb")
}

class SharedIntellijXmxNotificationEntity {
  lateinit var title: String
  lateinit var message: String
  lateinit var saveButtonText: String
  var hostId: HostId? = null
  var newXmxMbValue = 0
}
