// Host stand-in: documents.
package fleet.common.document

class Document(val path: String) {
  val values = mutableMapOf<String, Any?>()
}

fun Document.location() = path
