/*
 * Loads every generated view binding class in the compiled databinding directory by reflection and
 * inflates it with the app theme. It then checks that the root and every public final field are
 * non-null views or nested bindings, so a layout whose views fail to inflate or bind fails here.
 */
package com.obratia.xtudrandroid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEachView() {
        // Reads class files under target/classes relative to the working directory; list() returns
        // null if that directory is missing, which the !! turns into a failure.
        val names = File("target/classes/com/obratia/xtudrandroid/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // Keeps an empty or wrong directory from passing without checking anything.
        assertTrue(names.size > 100)
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Xtudr)
        val inflater = LayoutInflater.from(context)
        for (name in names) {
            val type = Class.forName("com.obratia.xtudrandroid.databinding.$name")
            // Calls the static inflate(inflater, parent, attachToParent) with no parent and no
            // attaching.
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, null, false) as ViewBinding
            assertNotNull(name, binding.root)
            // Public final fields are the bound views and included bindings.
            for (field in type.fields.filter { Modifier.isFinal(it.modifiers) }) {
                val value = field.get(binding)
                assertNotNull("$name.${field.name}", value)
                assertTrue("$name.${field.name}", value is View || value is ViewBinding)
            }
        }
    }
}
