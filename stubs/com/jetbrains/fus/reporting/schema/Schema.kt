// Host stand-in: usage statistics schema.
package com.jetbrains.fus.reporting.schema

class LongEventField(val name: String)

object EventFields {
  fun Long(name: String) = LongEventField(name)
}

class EventId1<T>(val eventId: String, val field: LongEventField)

class EventLogGroup(val id: String, val version: Int, val type: Type) {
  enum class Type { COUNTER }

  fun registerEvent(eventId: String, field: LongEventField) = EventId1<Long>(eventId, field)
}
