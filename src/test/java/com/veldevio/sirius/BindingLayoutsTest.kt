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
 * of the class it casts to, inside a root of the class it casts to. A binding that only binds is checked against each
 * layout the code inflates and hands to its bind (read from the sources), else against the layout named like it.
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

    /** A layout the code inflates and binds with a binding: into a parent of [parent]'s view class when attached. */
    private class Inflated(val layout: String, val parent: Class<*>?, val where: String)

    private val sources = File("src/main/java")
    private val inflateCall =
        Regex("""inflate\(\s*(?:[\w.()]+,\s*)?(?:R\.layout\.(\w+)|(2131558\d{3}))\s*(?:,\s*([\w.]+)\s*)?(?:,\s*(true|false)\s*)?\)""")

    /** What each bind(...) call in the built sources binds, where an inflate of a layout gives it. */
    private fun inflatedByCode(app: Application): Map<String, List<Inflated>> {
        val out = File("stays-out.txt").readLines().map { it.trim() }.toSet()
        val found = mutableMapOf<String, MutableList<Inflated>>()
        sources.walk().filter { it.isFile && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }
            .filter { it.relativeTo(sources).path !in out }.forEach { file ->
                val text = file.readText()
                val pkg = Regex("""^package\s+([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
                val owner = pkg + "." + file.nameWithoutExtension
                fun layoutOf(m: MatchResult): Inflated {
                    val name = m.groupValues[1].ifEmpty { app.resources.getResourceEntryName(m.groupValues[2].toInt()) }
                    val parent = m.groupValues[3]
                    val attached = parent.isNotEmpty() && parent != "null" && m.groupValues[4] != "false"
                    val type = if (!attached) null else if (parent == "this") runCatching { Class.forName(owner, false, javaClass.classLoader) }.getOrNull() else View::class.java
                    return Inflated(name, type, file.path)
                }
                val inflates = inflateCall.findAll(text).toList()
                Regex("""\b(\w+Binding\d*)\.bind\(""").findAll(text).forEach { call ->
                    var depth = 1
                    var end = call.range.last + 1
                    while (end < text.length && depth > 0) { if (text[end] == '(') depth++ else if (text[end] == ')') depth--; end++ }
                    val arg = text.substring(call.range.last + 1, end - 1).trim()
                    val given = inflateCall.find(arg)
                        ?: Regex("""\b${Regex.escape(arg)}\s*=[^\n;]*""").find(text)?.value?.let { inflateCall.find(it) }
                        ?: inflates.singleOrNull()?.takeIf { "onCreateView" in text && Regex("""\w+""").matches(arg) }
                    given?.let { found.getOrPut(call.groupValues[1]) { mutableListOf() }.add(layoutOf(it)) }
                }
            }
        return found
    }

    /** The framework class a parent of [type] is, so that a layout attached to it meets the root class its binding casts to. */
    private fun parentFor(type: Class<*>, context: android.content.Context): ViewGroup {
        val framework = generateSequence(type) { it.superclass }.firstOrNull { c -> listOf("android.", "androidx.", "com.google.").any { c.name.startsWith(it) } }
        return runCatching { framework!!.getConstructor(android.content.Context::class.java).newInstance(context) as ViewGroup }
            .getOrElse { android.widget.FrameLayout(context) }
    }

    private fun bindInflated(cls: Class<*>, inflated: Inflated, inflater: LayoutInflater, app: Application): Any? {
        val bind = cls.methods.first { Modifier.isStatic(it.modifiers) && it.name == "bind" && it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
        val id = app.resources.getIdentifier(inflated.layout, "layout", app.packageName)
        val parent = inflated.parent?.let { parentFor(it, inflater.context) }
        return bind.invoke(null, inflater.inflate(id, parent, parent != null))
    }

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
        val byCode = inflatedByCode(app)
        val checks = classes.flatMap { cls ->
            listOf(cls.name to { bindOne(cls, inflater, app) }) + byCode[cls.simpleName].orEmpty().distinctBy { it.layout to it.parent }
                .map { "${cls.name} on ${it.layout} (${it.where})" to { bindInflated(cls, it, inflater, app) } }
        }
        val failures = checks.mapNotNull { (name, check) ->
            try {
                assertNotNull(check())
                null
            } catch (e: Throwable) {
                var cause: Throwable = if (e is InvocationTargetException) e.targetException else e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "$name: ${if (e is InvocationTargetException) e.targetException else e} / $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
