// Host stand-in: plug-in API.
package fleet.kernel.plugins

import com.jetbrains.rhizomedb.ChangeScope

class ContributionScope : ChangeScope()

class PluginScope {
  fun changeAsync(block: ChangeScope.() -> Unit) = ChangeScope().block()
}

interface Plugin {
  fun ContributionScope.load(pluginScope: PluginScope)
}
