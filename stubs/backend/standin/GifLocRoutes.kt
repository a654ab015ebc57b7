// Stand-in for the chat location cell's static map (J12): maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY
// &center=lat,lng&...&markers=color:red|label:…|lat,lng answers a plain picture for its centre (stubs/net/hosts points
// maps.google.com at the stand-in).
package standin

object GifLocRoutes {
    fun install(b: Backend) {
        b.route("maps/api") { r -> r.q["center"]?.takeIf { r.arg(0) == "staticmap" }?.let { b.paint("map$it"); b.pictures.remove("map$it") } }
    }
}
