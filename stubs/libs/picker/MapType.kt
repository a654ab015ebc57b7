// Stand-in for the place picker library's map type enum (not served): the constants the app's VanillaConfig stores by name.
package picker

enum class MapType { NORMAL, SATELLITE, TERRAIN, HYBRID }
