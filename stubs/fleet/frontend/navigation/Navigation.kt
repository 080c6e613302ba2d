// Host stand-in: navigation.
package fleet.frontend.navigation

import fleet.frontend.layout.ShowOpts

fun navigate(location: String, opts: ShowOpts) {
  opts.window.opened.add(location)
}
