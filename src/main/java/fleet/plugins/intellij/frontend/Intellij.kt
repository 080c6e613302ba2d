/*
 * Records how long retrieving IntelliJ takes as a counter statistic, and offers a way to recover
 * when the IntelliJ backend download fails. The registered action runs asynchronously in a shared
 * change. It requests an IntelliJ restart on the affected host and then deletes the
 * intelliJDownloadFailed problem entity. A "Try again" entity attaches that action to the same
 * problem.
 */
package fleet.plugins.intellij.frontend

import com.jetbrains.fus.reporting.schema.EventFields
import com.jetbrains.fus.reporting.schema.EventId1
import com.jetbrains.fus.reporting.schema.EventLogGroup
import com.jetbrains.fus.reporting.schema.LongEventField

import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.kernel.shared
import fleet.plugins.intellij.common.intelliJDownloadFailed
import fleet.plugins.smartMode.common.deleteSmartModeProblemEntity
import fleet.plugins.smartMode.common.host
import fleet.plugins.smartMode.frontend.Availability
import fleet.plugins.smartMode.frontend.SmartModeProblemActionEntity
import fleet.plugins.smartMode.frontend.registerSmartModeProblemAction

import noria.model.ActionId

/**
 * The duration is logged as a whole number of seconds under this field name.
 */
private val HOW_LONG_DOES_IT_TAKE: LongEventField = EventFields.Long("duration_in_sec")

internal val IJ_EVENT_GROUP = EventLogGroup("fleet.intellij.retrieve", version = 1, type = EventLogGroup.Type.COUNTER)

/**
 * Each "fetch" event carries a single long value, the duration field above.
 */
internal val IJ_EVENT: EventId1<Long> = IJ_EVENT_GROUP.registerEvent("fetch", HOW_LONG_DOES_IT_TAKE)

internal fun ContributionScope.createRedownloadIntelliJFix(pluginScope: PluginScope) {
  val redownloadAction = registerSmartModeProblemAction(
    ActionId("retry-download-intellij"),
    "Re-try Downloading IntelliJ Backend",
  ) { _, data ->
    pluginScope.changeAsync {
      shared {
        // The problem data must carry a host here; the !! throws if it is null.
        requestIntellijRestart(data.host!!)
        deleteSmartModeProblemEntity(intelliJDownloadFailed, null)
      }
    }
  }

  // Order 0 and Availability.Both are set together with the problem id, so this entry appears for
  // intelliJDownloadFailed.
  new(SmartModeProblemActionEntity::class) {
    this.availability = Availability.Both
    this.order = 0
    this.title = "Try again"
    this.smartModeProblemId = intelliJDownloadFailed
    this.action = redownloadAction
  }
}
