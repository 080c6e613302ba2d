// Host stand-in: host id.
package fleet.api

data class HostId(val id: String)
