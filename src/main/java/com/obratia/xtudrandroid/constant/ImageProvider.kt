package com.obratia.xtudrandroid.constant

/**
 * Provider of image picker modes.
 */
enum class ImageProvider {

    /**
     * Provide gallery images.
     */
    GALLERY,

    /**
     * Provide camera only.
     */
    CAMERA,

    /**
     * Provide both gallery and camera.
     */
    BOTH
}
