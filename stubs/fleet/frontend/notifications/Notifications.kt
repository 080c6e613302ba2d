// Host stand-in: notifications.
package fleet.frontend.notifications

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.entities
import fleet.kernel.plugins.ContributionScope
import kotlin.reflect.KClass

enum class NotificationIcon { warning }

class NotificationButtonPrimary(val text: String, val onClick: () -> Unit)

class NotificationEntity(
  val category: String, val title: String, val icon: NotificationIcon, val text: String,
  val isSticky: Boolean, val primaryButton: NotificationButtonPrimary,
)

fun ChangeScope.showNotification(
  category: String, title: String, icon: NotificationIcon, text: String,
  isSticky: Boolean, primaryButton: NotificationButtonPrimary,
) = NotificationEntity(category, title, icon, text, isSticky, primaryButton).also(entities::add)

interface SharedNotificationReporter<E> {
  suspend fun report(notification: E): NotificationEntity
}

private val reporters = mutableMapOf<KClass<*>, SharedNotificationReporter<*>>()

fun <E : Any> ContributionScope.sharedNotificationReporter(c: KClass<E>, reporter: SharedNotificationReporter<E>) {
  reporters[c] = reporter
}

suspend fun <E : Any> reportSharedNotification(e: E) = (reporters.getValue(e::class) as SharedNotificationReporter<E>).report(e)
