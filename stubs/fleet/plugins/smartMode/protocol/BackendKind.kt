// Host stand-in: backend kinds.
package fleet.plugins.smartMode.protocol

data class BackendKind(val name: String)
