/*
 * Runs main end to end and compares one string, built from the single notification's category,
 * icon and stickiness plus results(). With a host id the expected strings show a sticky
 * notification, restarts on that host and the problem removed; with "-" they show none of these.
 */
import com.jetbrains.rhizomedb.all
import com.jetbrains.rhizomedb.entities
import fleet.frontend.notifications.NotificationEntity
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class IntellijFrontendTest {
  private fun run(vararg args: String): String {
    // entities is the shared global list, so clearing it keeps one run's entities out of the next;
    // the single() call below depends on that.
    entities.clear()
    main(arrayOf(*args))
    val n = all<NotificationEntity>().single()
    return "${n.category} ${n.icon} ${n.isSticky}, ${results()}"
  }

  @Test
  fun `try again restarts the named host and removes the problem`() {
    assertEquals("backend warning true, [Problems left: 0, Restarts: [h1 intellij true], Settings: [], Opened: []]", run("h1", "2048"))
    assertEquals("backend warning false, [Problems left: 1, Restarts: [], Settings: [], Opened: []]", run("-", "2048"))
  }

  @Test
  fun `xmx notification button saves the setting, opens it and restarts the host`() {
    // Passing a workspace directory adds one more expected restart than the first test and a
    // saved, opened settings file.
    val saved = "Settings: [proj/settings.json {intellij.backend.xmx.mb=4096}], Opened: [proj/settings.json]]"
    assertEquals("backend warning true, [Problems left: 0, Restarts: [h1 intellij true, h1 intellij true], $saved", run("h1", "4096", "proj"))
    assertEquals("backend warning false, [Problems left: 1, Restarts: [], $saved", run("-", "4096", "proj"))
  }
}
