// Plays the host editor; the README gives its arguments.
import com.jetbrains.rhizomedb.all
import fleet.api.HostId
import fleet.common.document.Document
import fleet.common.fs.SharedWorkspaceRootEntity
import fleet.frontend.layout.WindowEntity
import fleet.frontend.notifications.reportSharedNotification
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import fleet.plugins.intellij.common.SharedIntellijXmxNotificationEntity
import fleet.plugins.intellij.common.intelliJDownloadFailed
import fleet.plugins.intellij.frontend.IntellijFrontendPlugin
import fleet.plugins.smartMode.common.BackendRestartMarkerEntity
import fleet.plugins.smartMode.common.SmartModeProblemEntity
import fleet.plugins.smartMode.frontend.SmartModeProblemActionEntity

/**
 * The arguments are a host id or "-" for none, the xmx value in MB and an optional workspace
 * directory. It loads the plugin, runs the action registered for a new smart-mode problem, presses
 * the button of a reported notification and prints results().
 */
fun main(args: Array<String>) {
  // "-" gives a null host, so the problem gets empty data and the notification has no hostId.
  val host = args[0].takeIf { it != "-" }?.let(::HostId)
  // A non-numeric value throws NumberFormatException before any entity is created.
  val xmx = args[1].toInt()
  val pluginScope = PluginScope()
  val scope = ContributionScope()
  // This must come before the lookups below. Nothing in this file creates an action entity or
  // registers a notification reporter, so without the plugin both first() and
  // reportSharedNotification would throw.
  with(IntellijFrontendPlugin()) { scope.load(pluginScope) }
  // results() calls single() on the windows, so exactly one window must exist.
  scope.new(WindowEntity::class) {}
  args.getOrNull(2)?.let { scope.new(SharedWorkspaceRootEntity::class) { dirAddress = it } }

  val problem = scope.new(SmartModeProblemEntity::class) {
    problemId = intelliJDownloadFailed
    data = host?.let { mapOf("host" to it.id) } ?: mapOf()
  }
  // A missing or failing action is printed and not rethrown, so the notification and the results
  // still run.
  runCatching {
    all<SmartModeProblemActionEntity>().first { it.smartModeProblemId == problem.problemId }.action(problem, problem.data)
  }.onFailure { println("Try again failed: $it") }

  val notice = scope.new(SharedIntellijXmxNotificationEntity::class) {
    title = "Low memory"
    message = "Use $xmx MB"
    saveButtonText = "Save"
    hostId = host
    newXmxMbValue = xmx
  }
  pluginScope.saga {
    val n = reportSharedNotification(notice)
    println("Notification: ${n.icon}, ${n.title}: ${n.text}, sticky ${n.isSticky}, button ${n.primaryButton.text}")
    // Called directly to stand for a press of the button.
    n.primaryButton.onClick()
  }

  results().forEach(::println)
}

// What came of the run, in plain words.
fun results() = listOf(
  "Problems left: ${all<SmartModeProblemEntity>().size}",
  "Restarts: ${all<BackendRestartMarkerEntity>().map { "${it.hostId.id} ${it.backendKind.name} ${it.restartRequested}" }}",
  "Settings: ${all<Document>().map { "${it.path} ${it.values}" }}",
  "Opened: ${all<WindowEntity>().single().opened}",
)
