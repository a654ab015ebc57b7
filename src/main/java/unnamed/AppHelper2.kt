package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.PointF
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.firebase.components.ComponentRegistrar
import com.obratia.xtudrandroid.R
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.delay

class AppHelper2 : r13, pd4, l24, v03, o54, g23, dy1, x83, lz3, up2, ky {

    override fun b(): Long {
        return wf1.a(0f, 0f, 0f, 0f, b60.h)
    }

    override fun get(): Any {
        return true
    }

    override fun a(): Float {
        return Float.NaN
    }

    override fun c(preference: Preference): CharSequence {
        // Any other Preference type throws ClassCastException. The summary is the not-set text
        // whatever the value.
        val p = preference as ListPreference
        return p.context.getString(R.string.not_set)
    }

    /**
     * Función para bloquear un archivo con reintentos.
     *
     * Si obtenemos un [IOException] con mensaje "Resource deadlock would occur", se reintenta hasta que el tiempo de espera
     * supere los 60 segundos. El tiempo de espera se duplica en cada intento.  Si el tiempo de espera supera los 60 segundos,
     * se usa `channel.lock` para bloquear el archivo. Esta llamada bloqueará el hilo actual hasta que se obtenga el bloqueo.
     *
     * @param fos FileOutputStream del archivo a bloquear.
     */
    suspend fun lockFileWithRetry(fos: FileOutputStream): FileLock {
        var waitTime: Long = 10
        val maxWaitTime: Long = 60000

        // Backoff starts at 10 ms and doubles: 10, 20, … 40960 ms gives 13 sleeps, about 82 s in
        // total. The next value, 81920, ends the loop and falls through to the blocking lock.
        while (waitTime <= maxWaitTime) {
            try {
                // Intenta bloquear el archivo usando channel.lock
                return fos.channel.lock(0, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                // Solo se reintenta si falla el bloqueo
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    // delay suspends the coroutine instead of blocking the thread. A null message
                    // or any other IOException is rethrown at once.
                    delay(waitTime)
                    waitTime = waitTime shl 1 // Duplica el tiempo de espera
                } else {
                    throw e
                }
            }
        }

        // Si el tiempo de espera mayor a 60 segundos, hacer una llamada bloqueante usando `channel.lock`
        return fos.channel.lock(0, Long.MAX_VALUE, false)
    }

    /**
     * Obtiene las firmas de la aplicación.
     *
     * @param pm El administrador de paquetes.
     * @param packageName El nombre del paquete.
     * @return Un array de objetos Signature.
     */
    fun getPackageSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        val pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return pkgInfo.signatures
    }

    /**
     * Método que verifica si el cargador debe volver a desempaquetar las librerías si el error es [ku3]
     * (pero no [ju3]) y el mensaje de error contiene alguna de las siguientes palabras clave:
     * - /app/
     * - /mnt/
     *
     * En cualquier otro caso no se desempaqueta de nuevo y se devuelve falso.
     */
    override fun g(
        e: UnsatisfiedLinkError?,
        sos: Array<lu3?>?
    ): Boolean {
        // Only ku3 errors go on, and ju3 is excluded even when it passes the first check.
        if (e !is ku3 ||
            e is ju3
        ) {
            return false
        }

        val mReunpackableLinkError = e
        // A null message becomes the text "null", which matches neither path, so such errors
        // return false.
        val msg: String = mReunpackableLinkError.message.toString()
        if (!msg.contains("/app/") && !msg.contains("/mnt/")) {
            return false
        }

        val libraryName = mReunpackableLinkError.d
        val note = if (libraryName != null) ", retrying for specific library $libraryName" else ""
        Log.e(
            "SoLoader",
            "Reunpacking BackupSoSources due to $e$note"
        )
        // sos must be non-null once the checks above pass. Only bq sources are reunpacked, and the
        // first exception returns false, leaving later sources untouched.
        for (soSource in sos!!) {
            if (soSource is bq) {
                try {
                    val source: ga4 = soSource
                    Log.e(
                        "SoLoader",
                        "Runpacking BackupSoSource " + "BackupSoSource"
                    )
                    source.d(2)
                } catch (ex: Exception) {
                    Log.e(
                        "SoLoader",
                        "Encountered an exception while reunpacking BackupSoSource BackupSoSource for library $libraryName: ",
                        ex
                    )
                    return false
                }
            }
        }
        // True is returned even when no source was a bq.
        return true
    }

    override fun onFailure(call: cy, e: IOException) {
        Timer().also { it.purge() }.cancel()
    }

    override fun onResponse(call: cy, response: gd3) {
        Timer().also { it.purge() }.cancel()
        response.close()
    }

    override fun s(
        reader: r12,
        scale: Float
    ): Any? {
        var point: PointF? = null

        // Types 1 and 3 go to y12.b. Type 7 reads two numbers and scales them, so 10 and 20 at
        // scale 2 give (20, 40). Any other type is reported and null is returned.
        val nextType = reader.C()

        if (nextType == 1) {
            return y12.b(reader, scale)
        } else if (nextType == 3) {
            return y12.b(reader, scale)
        } else if (nextType == 7) {
            val x = reader.y().toFloat() * scale
            val y = reader.y().toFloat() * scale
            point = PointF(x, y)
            // Values after x and y are skipped so the reader ends past this point.
            while (reader.s()) {
                reader.P()
            }
        } else {
            Errors.report("Cannot convert json to point. Next token is " + MiscUtils.tokenTypeName(nextType))
        }

        return point
    }

    @Suppress("UNCHECKED_CAST")
    fun wrapComponents(componentRegistrar: ComponentRegistrar): List<*> {
        // Order is kept. Unnamed components pass through unchanged, and named ones are rebuilt
        // with every field copied and only the factory wrapped in a TaggedCallback.
        val updated: MutableList<i70?> = ArrayList()
        for (component in componentRegistrar.getComponents() as List<i70>) {
            val oldName = component.a
            if (oldName != null) {
                val wrappedFactory =
                    TaggedCallback(oldName, component, 1.toByte())

                val newCop = i70(
                    oldName,
                    component.b,
                    component.c,
                    component.d,
                    if (component.e) 1 else 0,
                    wrappedFactory,
                    component.g
                )
                updated.add(newCop)
            } else {
                updated.add(component)
            }
        }
        return updated
    }

    companion object {

        /**
         * The synchronized getter creates the shared instance on first read. Assigning null makes
         * the next read build a new one.
         */
        @get:Synchronized
        var instance: AppHelper2? = null
            get() {
                if (field == null) field = AppHelper2()
                return field
            }

        var secondaryInstance: AppHelper2? = null

        val firstHelper = AppHelper2()
        val secondHelper = AppHelper2()
        val thirdHelper = AppHelper2()
        val fourthHelper = AppHelper2()
        val fifthHelper = AppHelper2()

        fun isErrorLevel(i: Int): Boolean {
            // Log.WARN is 5, so warnings count here along with ERROR and ASSERT.
            return 5 <= i
        }

        fun logUnknown(i: Int, unknown: String, str: String) {
            Log.println(
                i,
                "unknown:$unknown", str
            )
        }

        fun logUnknownWithThrowable(
            i: Int,
            unknown: String,
            str: String,
            th: Throwable?
        ) {
            // The stack trace follows a newline, so with no throwable the message still ends in
            // that newline.
            val sbTag = StringBuilder(str)
                .append('\n')

            val str2 =
                if (th == null) "" else Log.getStackTraceString(th)

            Log.println(i, "unknown:$unknown", sbTag.append(str2).toString())
        }
    }

}
