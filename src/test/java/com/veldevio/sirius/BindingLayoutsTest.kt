package com.veldevio.sirius

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.annotation.Config
import app.AppSession
import theme.ResourceProvider
import theme.ThemeColorProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every view binding class in the build inflates its layout and binds it: each view it looks up is there, under its id,
 * of the class it casts to, inside a root of the class it casts to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /** The app's own views read its theme: the light one, set up as SiriusApplication does. */
    @Before
    fun theme() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppSession.shallowTheme = ThemeColorProvider(app)
        AppSession.darkTheme = ResourceProvider(app)
        AppSession.theme = AppSession.shallowTheme
    }

    private val packages = listOf(
        "app.ui.binding",
        "com.zenravan.im.android.ui.databinding",
        "com.zenravan.im.android.preview.databinding",
        "databinding",
    )

    private fun bindingClasses(): List<Class<*>> = packages.flatMap { pkg ->
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { url -> File(url.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") || Regex("Binding\\d*\\.class").containsMatchIn(it) }
            .filter { '$' !in it }
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }.distinct()

    /** The layout of a binding that only binds: its class name less "Binding", in snake case. */
    private fun layoutName(cls: Class<*>): String =
        cls.simpleName.replace("Binding", "")
            .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
            .replace(Regex("([A-Z]+)([A-Z][a-z])"), "$1_$2")
            .lowercase()

    private fun bindOne(cls: Class<*>, inflater: LayoutInflater, app: Application): Any? {
        val statics = cls.methods.filter { Modifier.isStatic(it.modifiers) }
        statics.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            ?.let { return it.invoke(null, inflater) }
        statics.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
        }?.let { return it.invoke(null, inflater, null) }
        statics.firstOrNull {
            it.name == "inflate" && it.parameterTypes.size == 3 && it.parameterTypes[0] == LayoutInflater::class.java
        }?.let { return it.invoke(null, inflater, null, false) }
        val bind = statics.first { it.name == "bind" && it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
        val id = app.resources.getIdentifier(layoutName(cls), "layout", app.packageName)
        assertTrue("no layout ${layoutName(cls)} for ${cls.name}", id != 0)
        return bind.invoke(null, inflater.inflate(id, null, false))
    }

    @Test
    fun everyBindingInflatesAndBinds() {
        val app: Application = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val classes = bindingClasses()
        assertTrue(classes.isNotEmpty())
        val failures = classes.mapNotNull { cls ->
            try {
                assertNotNull(bindOne(cls, inflater, app))
                null
            } catch (e: Throwable) {
                var cause: Throwable = if (e is InvocationTargetException) e.targetException else e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "${cls.name}: ${if (e is InvocationTargetException) e.targetException else e} / $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
