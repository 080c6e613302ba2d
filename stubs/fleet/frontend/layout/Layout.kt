// Host stand-in: windows.
package fleet.frontend.layout

class WindowEntity {
  val opened = mutableListOf<String>()
}

class ShowOpts(val window: WindowEntity)
