// Host stand-in: settings.
package fleet.common.settings

import com.jetbrains.rhizomedb.all
import com.jetbrains.rhizomedb.entities
import fleet.common.document.Document

class SettingKey<T>(val name: String)

fun <T> changeProject(key: SettingKey<T>, dir: String, value: T): Document? {
  val path = "$dir/settings.json"
  val document = all<Document>().find { it.path == path } ?: Document(path).also(entities::add)
  return document.apply { values[key.name] = value }
}
