// Host stand-in: smart-mode problem buttons.
package fleet.plugins.smartMode.frontend

import fleet.kernel.plugins.ContributionScope
import fleet.plugins.smartMode.common.SmartModeProblemEntity
import fleet.plugins.smartMode.common.SmartModeProblemId
import noria.model.ActionId

enum class Availability { Both }

typealias SmartModeProblemAction = (SmartModeProblemEntity, Map<String, String>) -> Unit

fun ContributionScope.registerSmartModeProblemAction(id: ActionId, title: String, action: SmartModeProblemAction) = action

class SmartModeProblemActionEntity {
  lateinit var availability: Availability
  var order = 0
  lateinit var title: String
  lateinit var smartModeProblemId: SmartModeProblemId
  lateinit var action: SmartModeProblemAction
}
