// Host stand-in: notification categories.
package fleet.frontend.ui.notifications.commonNotifications

val backendNotificationCategory = "backend"
