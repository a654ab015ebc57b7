/*
 * Shows a short toast; requireContext throws if the fragment is detached.
 */
package com.obratia.xtudrandroid

import android.widget.Toast

fun UserProfileFragment.showNoImagesFound() {
    Toast.makeText(requireContext(), "No images found", Toast.LENGTH_SHORT).show()
}
