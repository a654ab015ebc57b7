// Stand-in for the place picker library's picker type enum (not served): the constants the app's VanillaConfig stores by name.
package picker

enum class PickerType { MAP_WITH_AUTO_COMPLETE, AUTO_COMPLETE, MAP }
