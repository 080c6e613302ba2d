/*
 * Plugin entry point: loading it into a contribution scope runs createRedownloadIntelliJFix and
 * then intellijNotifications, and passes the plugin scope to both.
 */
package fleet.plugins.intellij.frontend

import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope

class IntellijFrontendPlugin : Plugin {
  override fun ContributionScope.load(pluginScope: PluginScope) {
    createRedownloadIntelliJFix(pluginScope)
    intellijNotifications(pluginScope)
  }
}
