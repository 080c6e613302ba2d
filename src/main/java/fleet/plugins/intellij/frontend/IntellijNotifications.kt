/*
 * Turns shared IntelliJ Xmx notification entities into local warning notifications. The primary
 * button writes the suggested heap size in MB into the project's backend Xmx setting and opens the
 * resulting settings document. When the notification names a host, the same click also requests an
 * IntelliJ backend restart on that host. requestIntellijRestart is shared with the download-retry
 * action, and it works by creating a restart marker entity.
 */
package fleet.plugins.intellij.frontend

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.singleton

import fleet.api.HostId
import fleet.common.document.location
import fleet.common.fs.SharedWorkspaceRootEntity
import fleet.common.settings.changeProject
import fleet.frontend.layout.ShowOpts
import fleet.frontend.layout.WindowEntity
import fleet.frontend.navigation.navigate
import fleet.frontend.notifications.NotificationButtonPrimary
import fleet.frontend.notifications.NotificationEntity
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.SharedNotificationReporter
import fleet.frontend.notifications.sharedNotificationReporter
import fleet.frontend.notifications.showNotification
import fleet.frontend.ui.notifications.commonNotifications.backendNotificationCategory
import fleet.kernel.SharedChangeScope
import fleet.kernel.change
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import fleet.kernel.shared
import fleet.plugins.intellij.common.IntellijSettingKeys
import fleet.plugins.intellij.common.SharedIntellijXmxNotificationEntity
import fleet.plugins.smartMode.common.BackendRestartMarkerEntity
import fleet.plugins.smartMode.protocol.BackendKind
import fleet.util.UID

import org.jetbrains.annotations.Nls

fun ContributionScope.intellijNotifications(pluginScope: PluginScope) {
  // The reporter is called with each shared Xmx notification entity. It builds the local
  // notification inside a change transaction and returns the created entity.
  sharedNotificationReporter(SharedIntellijXmxNotificationEntity::class, object : SharedNotificationReporter<SharedIntellijXmxNotificationEntity> {
    override suspend fun report(notification: SharedIntellijXmxNotificationEntity): NotificationEntity {
      // Sticky exactly when hostId is present, which is also the case where saving triggers a
      // restart. For example, a null hostId gives a non-sticky notification that only updates the
      // setting.
      return change {
        createIntellijXmxNotification(
          pluginScope = pluginScope,
          title = notification.title,
          text = notification.message,
          saveButtonText = notification.saveButtonText,
          hostId = notification.hostId,
          newXmxMb = notification.newXmxMbValue,
          isSticky = notification.hostId != null,
        )
      }
    }
  })
}

private fun ChangeScope.createIntellijXmxNotification(
  pluginScope: PluginScope,
  @Nls(capitalization = Nls.Capitalization.Sentence) title: String,
  @Nls(capitalization = Nls.Capitalization.Sentence) text: String,
  @Nls(capitalization = Nls.Capitalization.Title) saveButtonText: String,
  hostId: HostId?,
  newXmxMb: Int,
  isSticky: Boolean,
): NotificationEntity {
  return showNotification(
    category = backendNotificationCategory,
    title = title,
    icon = NotificationIcon.warning,
    text = text,
    isSticky = isSticky,
    primaryButton = NotificationButtonPrimary(text = saveButtonText, onClick = {
      pluginScope.saga {
        // Only the first shared workspace root is used. With no root, the click does nothing: no
        // setting is written and no restart is requested.
        val rootEntity = SharedWorkspaceRootEntity.all().firstOrNull() ?: return@saga
        // The value is stored under the root's directory address. A returned document means there
        // is something to show, so it is opened in the singleton window.
        val document = changeProject(IntellijSettingKeys.backendXmxMbSettingKey, rootEntity.dirAddress, newXmxMb)
        if (document != null) {
          // only the target window is set, every other option keeps its default
          navigate(document.location(), ShowOpts(window = singleton(WindowEntity::class)))
        }
        // A restart is requested only after the setting write, and only when a host is known. It
        // runs in its own shared change.
        if (hostId != null) {
          change {
            shared {
              requestIntellijRestart(hostId)
            }
          }
        }
      }
    })
  )
}

/**
 * Each call creates a new marker with a fresh random uid, so repeated requests produce separate
 * entities rather than updating one.
 */
fun SharedChangeScope.requestIntellijRestart(restartHost: HostId) {
  new(restartHost, BackendRestartMarkerEntity::class) {
    this.uid = UID.random()
    // The kind "intellij" and restartRequested = true mark this entity as an IntelliJ backend
    // restart request for restartHost.
    this.backendKind = BackendKind("intellij")
    this.restartRequested = true
    this.hostId = restartHost
  }
}
