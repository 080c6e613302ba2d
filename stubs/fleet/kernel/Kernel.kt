// Host stand-in: kernel.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import fleet.api.HostId
import fleet.kernel.plugins.PluginScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.reflect.KClass

class SharedChangeScope : ChangeScope() {
  fun <E : Any> new(host: HostId, c: KClass<E>, init: E.() -> Unit) = new(c, init)
}

fun ChangeScope.shared(block: SharedChangeScope.() -> Unit) = SharedChangeScope().block()

suspend fun <T> change(block: ChangeScope.() -> T): T = ChangeScope().block()

fun PluginScope.saga(block: suspend () -> Unit) =
  block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
